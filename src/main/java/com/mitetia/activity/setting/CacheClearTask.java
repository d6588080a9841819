/*
 * Runs the same counting loop as CacheSizeTask, with what set to 1 through the two-argument
 * constructor.
 */
package com.mitetia.activity.setting;

/**
 * Counts arg1 from 1 to 100 in messages what=1 to ClearCacheHandler, which ends the phase at 100.
 */
class CacheClearTask extends CacheSizeTask {
    CacheClearTask(ClearCacheActivity activity) {
        super(activity, 1);
    }
}
