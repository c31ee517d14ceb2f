// Stand-in for the ICC SDK's account data, which the game fills.
package com.iccgame.sdk;

public class ICC_AcctData {
}
