/*
 * Empty subclass of the AndroidX FileProvider that adds no behavior.
 */
package com.garneria.extra;

import androidx.core.content.FileProvider;

public class K9FileProvider extends FileProvider {
}
