/*
 * Custom ConstraintLayout that inflates a button with a start image and an end image. It reads its
 * styled attributes once, at construction, to set the button's text, text color, optional
 * background tint and both images. Later calls can replace the images or the text. Click listeners
 * set on the whole view are passed to the inner button, so taps are handled by the button rather
 * than the layout.
 */
package jp.co.jalrelin.exreserve.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import jp.co.jalrelin.exreserve.R.styleable
import jp.co.jalrelin.exreserve.databinding.ViewIconButtonBinding
import jp.co.jalrelin.exreserve.exride.R

class IconButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var text: String? = null
        set(value) {
            binding.button.text = value
        }

    /**
     * The initializer on text does not run its setter, so binding being declared below it is never
     * touched during construction; attachToRoot true makes the inflated views children of this
     * layout.
     */
    private val binding = ViewIconButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // With style defaults of 0, values come only from the XML attributes and the theme.
        val typedArray = context.obtainStyledAttributes(attrs, jp.co.jalrelin.exreserve.R.styleable.IconButton, 0, 0)
        with(binding.button) {
            setTextColor(
                typedArray.getColor(
                    4,
                    ContextCompat.getColor(context, R.color.dark_cerulean)
                )
            )
            text = typedArray.getString(3)

            // The tint is applied only when the attribute is present, so otherwise the button
            // keeps its default background.
            if (typedArray.hasValue(2)) {
                ViewCompat.setBackgroundTintList(this, typedArray.getColorStateList(2))
            }
        }
        binding.buttonDrawableStart.setImageDrawable(typedArray.getDrawable(0))
        binding.buttonDrawableEnd.setImageDrawable(typedArray.getDrawable(1))
        // The TypedArray must not be read after recycle, so every value is taken before this line.
        typedArray.recycle()
    }

    fun setDrawableEnd(drawable: Drawable) {
        binding.buttonDrawableEnd.setImageDrawable(drawable)
    }

    fun setDrawableStart(drawable: Drawable) {
        binding.buttonDrawableStart.setImageDrawable(drawable)
    }

    /**
     * A null listener clears the inner button's listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }
}
