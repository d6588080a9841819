/*
 * Receives the result of a comment-list request: the parsed comments, or an error message.
 */
package com.mitetia.service;

import com.mitetia.entity.CommentModel;

import java.util.List;

public interface CommentCallback {

    void onLoaded(List<CommentModel> commentModels);

    void onError(String msg);
}
