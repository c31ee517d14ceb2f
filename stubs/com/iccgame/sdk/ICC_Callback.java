// Stand-in for the ICC SDK's result callback.
package com.iccgame.sdk;

public interface ICC_Callback {
    void result(String json);
}
