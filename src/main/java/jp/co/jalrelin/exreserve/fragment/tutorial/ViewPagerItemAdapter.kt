/*
 * Supplies the three fixed walkthrough pages to the ViewPager. Each page is inflated from the same
 * layout and filled with its own image, title and message text, with the message views it does not
 * use hidden. instantiateItem adds the page root to the container and returns that root as the
 * page key. isViewFromObject and destroyItem rely on that key.
 */
package jp.co.jalrelin.exreserve.fragment.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import jp.co.jalrelin.exreserve.databinding.FragmentWalkThroughBinding
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.localize.LocalizeLanguage
import jp.co.jalrelin.exreserve.manager.LocalizeLanguageManager

class ViewPagerItemAdapter(private val context: Context) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The item is the root returned by instantiateItem, so this cast holds only while the
        // layout's root is a ConstraintLayout.
        container.removeView(item as ConstraintLayout)
    }

    override fun getCount(): Int {
        // Must stay in step with positions 0 to 2 here and in the fragment's page listener.
        return 3
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Not attached while inflating, because the view is added to the container explicitly
        // below.
        val binding = FragmentWalkThroughBinding.inflate(LayoutInflater.from(context), container, false)

        when (position) {
            0 -> {
                binding.walkThroughImage.setImageResource(R.drawable.pic_illust_walk_through_1)
                binding.walkThroughTitle.text = context.getString(R.string.tutorial_walkthrough1_title)
                binding.walkThroughMessage1.text = context.getString(R.string.tutorial_walkthrough1_message_1)
                // Only page 0 shows the text between message 1 and message 2; the other pages hide
                // it.
                binding.walkThroughMessageBetween1And2.text = context.getString(R.string.tutorial_walkthrough1_message_3)
                binding.walkThroughMessage2.text = context.getString(R.string.tutorial_walkthrough1_message_2)
                binding.walkThroughMessage2.text = binding.walkThroughMessage2.context.getString(R.string.tutorial_walkthrough1_message_2)
                binding.walkThroughMessage2.visibility = View.VISIBLE
                binding.walkThroughMessage3.visibility = View.GONE
            }
            1 -> {
                binding.walkThroughImage.setImageResource(R.drawable.pic_illust_walk_through_2)
                binding.walkThroughTitle.text = context.getString(R.string.tutorial_walkthrough2_title)
                binding.walkThroughMessage1.text = context.getString(R.string.tutorial_walkthrough2_message_1)
                binding.walkThroughMessageBetween1And2.visibility = View.GONE
                binding.walkThroughMessage2.text = binding.walkThroughMessage2.context.getString(R.string.tutorial_walkthrough2_message_2)
                binding.walkThroughMessage2.visibility = View.VISIBLE
                binding.walkThroughMessage3.visibility = View.GONE
            }
            2 -> {
                // The image depends on the current app language; for any other language, the image
                // from the inflated layout stays.
                val localizeLanguage = LocalizeLanguageManager.getLocalizeLanguage()
                when (localizeLanguage) {
                    LocalizeLanguage.JAPANESE -> binding.walkThroughImage.setImageResource(R.drawable.pic_illust_11)
                    LocalizeLanguage.ENGLISH -> binding.walkThroughImage.setImageResource(R.drawable.pic_illust_14)
                    else -> {
                        // Empty.
                    }
                }
                binding.walkThroughTitle.text = context.getString(R.string.tutorial_walkthrough3_title)
                binding.walkThroughMessage1.text = context.getString(R.string.tutorial_walkthrough3_message)
                binding.walkThroughMessageBetween1And2.visibility = View.GONE
                binding.walkThroughMessage2.visibility = View.GONE
                // The last page shows the annotation in message 3 instead of using message 2.
                binding.walkThroughMessage3.text = binding.walkThroughMessage3.context.getString(R.string.tutorial_walkthrough3_annotation)
                binding.walkThroughMessage3.visibility = View.VISIBLE
            }
        }

        // ViewPager expects instantiateItem to add the page view to the container itself.
        container.addView(binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        // Matches only because instantiateItem returns the same root view it adds.
        return view == item
    }
}
