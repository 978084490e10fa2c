package com.obrivio.favorite.callback;

public interface ProgressListener {
    void onProgress(int position);
}
