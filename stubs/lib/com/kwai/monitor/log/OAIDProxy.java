// Stand-in for the Kwai monitor SDK's OAID callback interface.
package com.kwai.monitor.log;

public interface OAIDProxy {
    String getOAID();
}
