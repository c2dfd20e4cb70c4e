/*
 * Callback receiving an int play status, with start, pause and finish codes 0, 1 and 2.
 */
package com.zenrenor.yuncai.listener;

public interface OnChangePlayStatusListener {
    void onChangePlayStatus(int status);

    int STATUS_START = 0;
    int STATUS_PAUSE = 1;
    int STATUS_FINISH = 2;
}
