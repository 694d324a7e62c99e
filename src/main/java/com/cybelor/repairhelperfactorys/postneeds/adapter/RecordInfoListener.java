/*
 * Callback that receives the info code a recorder reports while recording.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

public interface RecordInfoListener {

    void onRecordInfo(int types);

}
