/*
 * Opens blog articles as a signed-in customer does and reads back the article body container,
 * reducing each child to a short string so whole bodies compare as lists. Articles are opened from
 * the list in the navigation menu, or pushed straight onto the ArticleActivity router with known
 * HTML. A link inside a body pushes another article controller, and back pops it again, so
 * backstack sizes show how deep the reading has gone.
 */
package com.solvivio.ui.features.blog.presenter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bluelinelabs.conductor.RouterTransaction
import com.solvivio.R
import com.solvivio.blog.model.BlogArticleModel
import com.solvivio.blog.presenter.ArticleActivity
import com.solvivio.host.AppHost
import com.solvivio.ui.widget.product.ProductCardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleDetailPresenterTest {

    private val host = AppHost()
    /**
     * This is a getter, not a stored value, so each use reads whichever activity is on top at that
     * moment.
     */
    private val router get() = (host.top as ArticleActivity).router

    private fun openArticle(title: String) {
        host.signIn("pat@example.com", "delivery1")
        host.tap("Open navigation menu")
        host.tap("Learn & explore")
        host.tap(title)
    }

    /** The top article's body as shown: texts, "image WxH" and "card <product>", in order. */
    private fun body(): List<String> {
        // This reads the view of the topmost controller, so after a link opens another article,
        // that newer article is the one described.
        val body = router.backstack.last().controller().view!!.findViewById<ViewGroup>(R.id.article_body_views)
        // Each child maps by type: a product card to its name, an image to its layout size, and
        // anything else, cast to TextView, to its trimmed text with whitespace runs collapsed to
        // one space. Empty results, from blank text blocks, are dropped.
        return (0 until body.childCount).map { body.getChildAt(it) }.map { child ->
            when (child) {
                is ProductCardView -> "card " + child.findViewById<TextView>(R.id.product_card_name).text
                is ImageView -> "image ${child.layoutParams.width}x${child.layoutParams.height}"
                else -> (child as TextView).text.trim().replace(Regex("\\s+"), " ")
            }
        }.filter { it.isNotEmpty() }
    }

    @Test
    fun anArticleFromTheListShowsTextImagesAndProductsAndALinkOpensAnotherOnTop() {
        openArticle("Indica, Sativa and Hybrids")
        assertEquals(listOf("Sativas are known for uplifting effects, indicas for relaxing ones, and hybrids sit in between.",
                "Try both", "card Coastal Haze 3.5g", "card Midnight Kush 3.5g", "Read more on edibles."), body())

        host.tap("edibles")
        assertEquals(2, router.backstackSize)
        // Images are expected at the full display width and half that height.
        val width = host.app.resources.displayMetrics.widthPixels
        assertEquals(listOf("Edibles take longer to work than smoking or vaping: often 30 minutes to two hours.",
                "image ${width}x${width / 2}", "Start low", "Begin with 2.5 to 5mg and wait at least two hours before taking more.",
                "card Wild Berry Gummies 100mg", "Scored bars make small doses easy.", "card Dark Chocolate Bar 100mg"), body())
        host.back()
        assertEquals(1, router.backstackSize)
    }

    @Test
    fun theListShowsItsArticlesAgainAfterTurningTheDevice() {
        host.signIn("pat@example.com", "delivery1")
        host.tap("Open navigation menu")
        host.tap("Learn & explore")
        // Rotating recreates the activity; afterwards the list must still show its articles so one
        // can be tapped by title.
        host.rotate()

        host.tap("Indica, Sativa and Hybrids")
        assertEquals("Sativas are known for uplifting effects, indicas for relaxing ones, and hybrids sit in between.", body().first())
    }

    @Test
    fun theHtmlIsSplitIntoTextBlocksHeadersSizedImagesAndCardsOfTheGroupsProductsOnly() {
        openArticle("Indica, Sativa and Hybrids")
        // An article whose text is known opens on top, as a link to one does.
        val html = "<p>One</p><p>two</p><h1>Head</h1><p>Three</p><img src=\"http://localhost:8089/files/a.jpg\" width=\"600\" height=\"300\"/>" +
                "<img wp-react-props='{\"catalogItemId\":\"1ec94fbf-3bf5-5bac-b850-025901eb0200\"}' src=\"x.jpg\"/>" +
                "<img wp-react-props='{\"catalogItemId\":\"00000000-0000-0000-0000-000000000000\"}' src=\"y.jpg\"/><p>End</p>"
        // The two adjacent paragraphs are expected to merge into "One two" while the header stays
        // its own block. The 600x300 image comes out at display width by half that width, keeping
        // its 2:1 shape. Of the two product images, only one yields a card, Wild Berry Gummies.
        router.pushController(RouterTransaction.with(ArticleDetailView.newInstance(
                BlogArticleModel(title = "Test", articleText = html, id = 1, groupId = "edibles"))))
        host.settle()

        val width = host.app.resources.displayMetrics.widthPixels
        assertEquals(listOf("One two", "Head", "Three", "image ${width}x${width / 2}", "card Wild Berry Gummies 100mg", "End"), body())
    }

    @Test
    fun anImageWithoutASizeIsLeftOutAndALinkEndingInASlashOpensItsArticle() {
        openArticle("Indica, Sativa and Hybrids")
        // This image has no width or height attributes, so no image entry is expected; the link's
        // URL ends in a slash.
        val html = "<p>One</p><img src=\"http://localhost:8089/files/a.jpg\"/>" +
                "<p>Read <a href=\"https://www.solvivio.com/article/a-beginners-guide-to-edibles/\">edibles</a>.</p>"
        router.pushController(RouterTransaction.with(ArticleDetailView.newInstance(
                BlogArticleModel(title = "Test", articleText = html, id = 1, groupId = "edibles"))))
        host.settle()
        assertEquals(listOf("One", "Read edibles."), body())

        host.tap("edibles")
        // Three controllers are now stacked: the list article, the pushed test article and the
        // edibles article opened by the link.
        assertEquals(3, router.backstackSize)
        assertEquals("Edibles take longer to work than smoking or vaping: often 30 minutes to two hours.", body().first())
    }
}
