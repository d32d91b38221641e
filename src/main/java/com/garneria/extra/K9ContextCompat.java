/*
 * Empty subclass that exposes the AndroidX ContextCompat helpers under this package.
 */
package com.garneria.extra;

import androidx.core.content.ContextCompat;

public class K9ContextCompat extends ContextCompat {
}
