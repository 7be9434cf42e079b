package app.util

import android.content.Context
import android.content.res.Resources

/**
Get resource ID from a String
E.g. err600333 will construct R.string.err600333
 @receiver Context
 @param name String?
 @param resType String
 @return Int
 */
fun Context.resolveResId(name: String?, resType: String): Int{
    // getIdentifier returns 0 rather than throwing when no resource matches. Callers must test for
    // a value greater than 0.
    if(name != null)
        return resources.getIdentifier(name, resType, packageName)
    else
        throw Resources.NotFoundException()
}
