/*
 * A link span drawn in a fixed green color with no underline, whose click goes to a callback
 * instead of opening the URL.
 */
package duia.duiaapp.login.core.util

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import duia.duiaapp.login.R

class MURLSpan(
    private val context: Context,
    private val url: String,
    private val urlClickCallback: UrlClickCallback
) : URLSpan(url) {

    interface UrlClickCallback {
        fun onUrlClick(url: String)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.resources.getColor(R.color.cl_00C693)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        (widget as? TextView)?.highlightColor = Color.TRANSPARENT
        urlClickCallback.onUrlClick(url)
    }
}
