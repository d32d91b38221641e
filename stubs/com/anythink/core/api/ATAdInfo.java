// Stand-in for TopOn's ATAdInfo: which network filled an ad. The stand-in's ads all come from one
// network, NETWORK_FIRM_ID.
package com.anythink.core.api;

import java.util.Map;

public class ATAdInfo {
    public static final int NETWORK_FIRM_ID = 1;
    private final String networkPlacementId;
    private final Map<String, Object> localExtra;

    public ATAdInfo(String networkPlacementId, Map<String, Object> localExtra) {
        this.networkPlacementId = networkPlacementId;
        this.localExtra = localExtra;
    }

    public int getNetworkFirmId() {
        return NETWORK_FIRM_ID;
    }

    public double getEcpm() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + NETWORK_FIRM_ID + ", networkPlacementId=" + networkPlacementId
                + ", localExtra=" + localExtra + "}";
    }
}
