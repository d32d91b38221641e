/*
 * Role data for K9AdSdk.reportRoleInfo; it adds nothing to K9GameRoleParams.
 */
package com.k9.adsdk.out;

import com.garneria.gamesdk.out.K9GameRoleParams;

public class K9AdGameRoleParams extends K9GameRoleParams {
}
