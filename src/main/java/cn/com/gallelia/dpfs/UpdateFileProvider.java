/*
 * Subclasses the support library FileProvider with no changes, so the app has its own provider
 * class.
 */
package cn.com.gallelia.dpfs;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
