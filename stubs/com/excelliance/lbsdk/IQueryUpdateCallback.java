// Stand-in for the Lebian update SDK's query callback.
package com.excelliance.lbsdk;

public interface IQueryUpdateCallback {
    void onUpdateResult(int result);
}
