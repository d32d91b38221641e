// Stand-in for TopOn's ATNetworkConfirmInfo: a network's download confirmation (the stand-in has none).
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
