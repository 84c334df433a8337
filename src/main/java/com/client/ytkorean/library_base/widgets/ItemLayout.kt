/*
 * A settings-style row that inflates view_item_layout and shows a label with an optional leading
 * icon, plus an optional hint text and hint icon on the other side. The constructor reads text,
 * colors, sizes and margins from XML attributes into fields. onFinishInflate then writes those
 * fields into the child views. After that, setText and setContent replace the label and hint text,
 * and getContent reads the hint text back with leading and trailing whitespace removed.
 */
package com.client.ytkorean.library_base.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.client.ytkorean.library_base.R

class ItemLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    private val displayMetrics = resources.displayMetrics

    private lateinit var text: String
    private var icon: Drawable? = null
    private var textColor: Int = 0
    /**
     * This starts as a size in sp, but init turns it into a pixel fallback and then overwrites the
     * field, so after construction it holds pixels.
     */
    private var textSize = 16f

    private var textAndIconMargin = 0f

    private var hintTextColor: Int = 0
    private var hintTextSize = 14f
    private var hintTextAndIconMargin = 0f

    private var hintIcon: Drawable? = null
    private var hint: String? = null

    init {
        inflate(context, R.layout.view_item_layout, this)
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.ItemLayout)
        // android:text is required: if the attribute is missing, the non-null assertion throws
        // during construction.
        text = typeArray.getString(R.styleable.ItemLayout_android_text)!!

        icon = typeArray.getDrawable(R.styleable.ItemLayout_android_icon)
        textColor =
            typeArray.getColor(R.styleable.ItemLayout_android_textColor, Color.parseColor("#242b33"))
        // The fallback is the sp default converted to pixels and truncated to an integer. For
        // example, at density 2.0 and font scale 1.0, 16sp becomes 32px.
        textSize = typeArray.getDimensionPixelOffset(
            R.styleable.ItemLayout_android_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, displayMetrics).toInt()
        ).toFloat()
        textAndIconMargin = typeArray.getDimensionPixelOffset(
            R.styleable.ItemLayout_textAndIconMargin,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics).toInt()
        ).toFloat()

        hintIcon = typeArray.getDrawable(R.styleable.ItemLayout_hintIcon)
        hint = typeArray.getString(R.styleable.ItemLayout_android_hint)
        hintTextColor = typeArray.getColor(
            R.styleable.ItemLayout_hintTextColor,
            Color.parseColor("#b1b1b1")
        )
        hintTextSize = typeArray.getDimensionPixelOffset(
            R.styleable.ItemLayout_hintTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, hintTextSize, displayMetrics)
                .toInt()
        ).toFloat()
        hintTextAndIconMargin = typeArray.getDimensionPixelOffset(
            R.styleable.ItemLayout_hintTextAndIconMargin,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, displayMetrics).toInt()
        ).toFloat()

        // Every attribute has been copied into a field by this point, so the typed array can be
        // released before onFinishInflate runs.
        typeArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<TextView>(R.id.tv_text).text = text
        findViewById<TextView>(R.id.tv_text).setTextColor(textColor)
        // The size was already converted to pixels in init, so it is applied as PX to avoid
        // scaling it a second time.
        findViewById<TextView>(R.id.tv_text).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        val textLayoutParams = findViewById<TextView>(R.id.tv_text).layoutParams as LayoutParams
        icon?.let {
            findViewById<ImageView>(R.id.iv_icon).setImageDrawable(it)
            textLayoutParams.marginStart = textAndIconMargin.toInt()
        }
        // When the row shows both a hint and a hint icon, the label's end margin is cleared.
        if (hint != null && hintIcon != null) {
            textLayoutParams.marginEnd = 0
        }
        // This block runs only when both a hint and a hint icon are set. It is the only place
        // where the hint's right margin is set. The two blocks below then apply the hint text and
        // the hint icon independently of each other.
        hint?.let {
            hintIcon?.let {
                val hintLayoutParams = findViewById<TextView>(R.id.tv_hint).layoutParams as LayoutParams
                findViewById<TextView>(R.id.tv_hint).text = hint
                findViewById<TextView>(R.id.tv_hint).setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize)
                findViewById<TextView>(R.id.tv_hint).setTextColor(hintTextColor)
                hintLayoutParams.rightMargin = hintTextAndIconMargin.toInt()
                findViewById<ImageView>(R.id.iv_hint).setImageDrawable(it)
            }
        }
        hint?.let {
            findViewById<TextView>(R.id.tv_hint).text = hint
            findViewById<TextView>(R.id.tv_hint).setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize)
            findViewById<TextView>(R.id.tv_hint).setTextColor(hintTextColor)
        }
        hintIcon?.let {
            findViewById<ImageView>(R.id.iv_hint).setImageDrawable(it)
        }

    }

    /**
     * This replaces the hint view's text, including any text that came from android:hint. The
     * hint's color and size stay as they are.
     */
    fun setContent(content: String) {
        findViewById<TextView>(R.id.tv_hint).text = content
    }

    /**
     * The hint text is trimmed by moving start forward past whitespace, then moving end back past
     * whitespace. For example, "  ab " gives start 2 and end 3, so the result is "ab". Text that
     * is empty or all whitespace gives an empty string.
     */
    fun getContent(): String {
        val hintText = (findViewById<TextView>(R.id.tv_hint).text)
        var start = 0
        var end = hintText.length - 1
        // This flag is 0 while scanning from the front and 1 while scanning from the back.
        var startEnd = 0
        while (start <= end) {
            val char = hintText[if (startEnd == 0) start else end].isWhitespace()
            if (startEnd == 0) {
                if (!char) {
                    startEnd = 1
                } else {
                    start++
                }
            } else {
                if (!char) {
                    break
                } else {
                    end--
                }
            }
        }
        return hintText.subSequence(start, end + 1).toString()
    }

    fun setText(content: String) {
        findViewById<TextView>(R.id.tv_text).text = content
    }

}
