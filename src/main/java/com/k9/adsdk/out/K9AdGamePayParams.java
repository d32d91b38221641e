/*
 * Pay parameters for K9AdSdk.pay; all fields come from K9GamePayParams.
 */
package com.k9.adsdk.out;

import com.garneria.gamesdk.out.K9GamePayParams;

public class K9AdGamePayParams extends K9GamePayParams {
}
