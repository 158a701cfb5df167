// Stand-in for TalkingData's game account: only logs.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.d(TalkingDataGA.TAG, "setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setLevel(int level) {
        Log.d(TalkingDataGA.TAG, "setLevel " + accountId + " " + level);
    }

    public void setGameServer(String gameServer) {
        Log.d(TalkingDataGA.TAG, "setGameServer " + accountId + " " + gameServer);
    }
}
