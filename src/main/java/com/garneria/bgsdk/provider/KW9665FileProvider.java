/*
 * Empty subclass of K9FileProvider that adds no behaviour of its own.
 */
package com.garneria.bgsdk.provider;

import com.garneria.extra.K9FileProvider;

public class KW9665FileProvider extends K9FileProvider {}
