/*
 * Loads every row of the wishbeanlist table as a Cursor on a background thread; the result is null
 * if the query throws DbException.
 */
package com.mitetia.activity.nearpeople;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.mitetia.application.ForeSeeApplication;

import org.xutils.ex.DbException;

class WishListLoader
   extends AsyncTaskLoader
{

    Bundle args;
    Context context;

    public WishListLoader(Context context, Bundle args)
    {
        super(context);
        this.context = context;
        this.args = args;
    }

    public Cursor queryWishes()
    {
        Cursor cursor = null;
        try
        {
            cursor = ForeSeeApplication.db.execQuery("select * from wishbeanlist");
        }
        catch(DbException e)
        {
            e.printStackTrace();
        }
        return cursor;
    }

    public Object loadInBackground()
    {
        return queryWishes();
    }

    protected void onStartLoading()
    {
        super.onStartLoading();
        // forceLoad on each start runs the query anew instead of reusing an earlier cursor.
        forceLoad();
    }
}
