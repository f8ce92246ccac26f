/*
 * Shows one blog article: it fills the toolbar, then turns the article's HTML into a vertical run
 * of text views, full-width images and product cards inside articleBodyViews, and fills a
 * horizontal product carousel. loadArticle either uses the article text already held in
 * blogArticleModel or fetches the article by slug through userService. loadArticleFromBlogModel
 * then fetches the product group for the article's groupId, and only when that succeeds does it
 * build the body and the carousel. Body building has two passes: body nodes are first reduced to a
 * list of strings (HTML text chunks, h1 headers, catalog GUIDs, image URLs), and then each
 * string's shape picks the view made for it. Every subscription is added to compositeDisposable,
 * which must be assigned before any load starts.
 */
package com.solvivio.ui.features.blog.presenter

import android.content.Intent
import android.os.Build
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.Spannable
import android.text.style.QuoteSpan
import android.text.style.TextAppearanceSpan
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.solvivio.R
import com.solvivio.api.model.CatalogGroupInfo
import com.solvivio.api.model.DefaultMenuLocationType
import com.solvivio.api.service.order.OrderService
import com.solvivio.api.service.user.UserService
import com.solvivio.application.EazeApplication
import com.solvivio.application.Session
import com.solvivio.blog.model.BlogArticleModel
import com.solvivio.blog.presenter.ArticleActivity
import com.solvivio.ui.dismissProgressDialog
import com.solvivio.ui.showProgressDialog
import com.solvivio.ui.features.BasePresenter
import com.solvivio.ui.features.blog.view.CustomQuoteSpan
import com.solvivio.ui.features.cart.CartBottomNavView
import com.solvivio.ui.features.cart.CartViewModel
import com.solvivio.ui.features.product.ProductDetailsActivity
import com.solvivio.ui.widget.product.ProductCardCarouselAdapter
import com.solvivio.ui.widget.product.ProductCardView
import com.solvivio.ui.widget.product.ProductCardViewModel
import com.solvivio.util.LinkUtils
import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.util.regex.Pattern

import javax.inject.Inject

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout

import okhttp3.HttpUrl

import org.apache.commons.text.StringEscapeUtils.unescapeHtml4
import org.bluecabin.textoo.LinksHandler
import org.bluecabin.textoo.Textoo
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.parser.Parser

class ArticleDetailPresenter(view: ArticleDetailView) : BasePresenter<ArticleDetailView>(view) {
    /**
     * Lazily derived from the view on first access; it is not used in the code here.
     */
    private val cartViewModel: CartViewModel by lazy { cartViewModelOf(view) }
    /**
     * Nullable, so setupCart does nothing when the view has no cart bar.
     */
    private val cartBottomNavView: CartBottomNavView? by lazy { cartBottomNavViewOf(view) }
    /**
     * Not set in this class; a caller must assign it before loadArticle or a link click runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var compositeDisposable: CompositeDisposable
    @Inject
    lateinit var orderService: OrderService
    @Inject
    lateinit var session: Session
    @Inject
    lateinit var userService: UserService

    /**
     * Input article. loadArticle needs either its articleText or its slug, and the fetched article
     * replaces it; loadArticleFromBlogModel also needs its groupId.
     */
    var blogArticleModel: BlogArticleModel? = null

    init {
        // Fills the @Inject fields at construction, so the services are ready before any load.
        component.inject(this)
    }

    /**
     * If articleBodyViews already has children, only the toolbar title colour is set, so calling
     * this again does not add duplicate views.
     */
    fun loadArticle(articleId: Int) {
        (view.activity as ArticleActivity).findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
                .setExpandedTitleColor(view.context!!.resources.getColor(android.R.color.white))

        // Don't attempt to load article if it's already been loaded
        if (view.mBinding.articleBodyViews.childCount == 0) {
            // The overlay flag stays true only when the text was already present; an article
            // fetched by slug is shown with false.
            var setOverlayColor = true
            if (blogArticleModel?.articleText.isNullOrEmpty().not()) {
                loadArticleFromBlogModel(setOverlayColor)
            } else {
                setOverlayColor = false
                // slug!! throws when there is no text and no slug. Only the first returned article
                // is used; an empty result reports the blog_error string through view.onError.
                compositeDisposable += userService.getGoopArticleBySlug(blogArticleModel?.slug!!)
                        .subscribe({ goopArticleInfos ->
                            goopArticleInfos.firstOrNull()?.let {
                                // Builds the model with the HTML-unescaped title, so the fetched
                                // article follows the same path as a preloaded one.
                                blogArticleModel = BlogArticleModel(
                                        it.articleImage,
                                        unescapeHtml4(it.title.rendered),
                                        it.content.rendered,
                                        it.excerpt.rendered,
                                        it.id,
                                        it.groupSlug,
                                        it.slug)
                                loadArticleFromBlogModel(setOverlayColor)
                            } ?: view.onError(Exception(view.context?.getString(R.string.blog_error)))
                        }, {
                            view.onError(it as Exception)
                        })
            }
        }
    }

    /**
     * Sets the toolbar and scroll position at once, but keeps the progress dialog up until the
     * product group request ends.
     */
    private fun loadArticleFromBlogModel(setOverlayColor: Boolean) {
        // Set title and image
        view.setupToolbar(unescapeHtml4(blogArticleModel?.title), blogArticleModel?.imageUrl, setOverlayColor)
        view.scrollToTop()

        // Set article body
        showProgressDialog()
        // groupId!! and articleText!! throw if either is missing. When the session has no delivery
        // place, the default PLACE_ID is used instead.
        compositeDisposable += orderService.getProductGroup(
                blogArticleModel!!.groupId!!,
                session.currentDeliveryPlaceId
                        ?: DefaultMenuLocationType.PLACE_ID.id!!)
                .subscribe({
                    // Body views are built before the carousel and before the dialog closes, so
                    // the dialog covers the whole build.
                    parseArticleTextIntoViews(blogArticleModel!!.articleText!!, it)
                    setupProductCarousel(it)
                    dismissProgressDialog()
                }, {
                    // The dialog is also closed on failure, so an error never leaves it showing.
                    dismissProgressDialog()
                    view.onError(it as Exception)
                })
    }

    /**
     * Example: "<p>A</p><img src=x width=100 height=50><h1>T</h1><p>B</p>" gives the items
     * "<p>A</p>", "x?width=100&height=50", "<h1>T</h1>" and "<p>B</p>", in article order.
     */
    internal fun parseArticleTextIntoViews(articleText: String, catalogGroupInfo: CatalogGroupInfo?) {
        val itemsToAdd = ArrayList<String>()
        var currentItemText = ""

        // Parse the article into htmlContent / image pairs
        Jsoup.parseBodyFragment(articleText)
                .body()
                .childNodes()
                .forEach {
                    val nodeToParse = it.toString()

                    if (isImage(nodeToParse)) {
                        // The text gathered before an image is added even when it is empty. An
                        // empty item is neither a GUID nor a URL, so it becomes an empty TextView.
                        itemsToAdd.add(currentItemText)

                        currentItemText = ""

                        // Only the first img in the node is used; any other content of that node
                        // is dropped.
                        val imageToAdd = Jsoup.parse(nodeToParse, "", Parser.xmlParser()).selectFirst("img")

                        // The catalogItemId comes from the JSON in this attribute. When there is
                        // no catalogGroupInfo, an empty string is added, and it later ends up as
                        // an empty text view.
                        if (imageToAdd.hasAttr("wp-react-props")) {
                            // Contains a catalog id to use to show to generate a product card
                            itemsToAdd.add (if (catalogGroupInfo != null ) JSONObject(imageToAdd.attr("wp-react-props")).getString("catalogItemId") else "")
                        } else {
                            // Just an image
                            itemsToAdd.add(imageToAdd.attr("src")  + "?width=" + imageToAdd.attr("width") + "&height=" + imageToAdd.attr("height"))

                        }
                    } else if (isHeader(nodeToParse)) {
                        // If there's previous stuff, add that before we add the header to preserve the order
                        // items are added in
                        if (currentItemText.isNotEmpty()) {
                            // An empty chunk is skipped here, unlike before an image.
                            itemsToAdd.add(currentItemText)
                        }

                        itemsToAdd.add(nodeToParse)

                        currentItemText = ""
                    } else {
                        // Just accumulate all the html text content
                        currentItemText = StringBuffer(currentItemText).append(nodeToParse).toString()
                    }
                }

        // Just make sure that we add the text that might have accumulated past the last image
        // in case that the article ends without an image
        if (itemsToAdd.isEmpty() || itemsToAdd[itemsToAdd.size - 1] != currentItemText) {
            // The leftover chunk is added unless the last item already equals it. For an article
            // of only "<p>A</p>" the list is empty, so "<p>A</p>" is added. For one ending in
            // "<h1>T</h1>" the leftover is "", which differs from the header, so "" is added.
            itemsToAdd.add(currentItemText)
        }

        // Go through and create spannables for our text, add in images, etc
        val dm = DisplayMetrics()
        // If the context is null, dm keeps its defaults and screenWidth stays 0.
        view.context?.windowManager?.defaultDisplay?.getMetrics(dm)
        val screenWidth = dm.widthPixels

        itemsToAdd.forEach {
            // Matches the 8-4-4-4-12 hex shape that catalogItemId values are checked against.
            val isCatalogId = isGuid(it)

            // A GUID with no catalogGroupInfo is not a valid URL, so it falls through to the text
            // branch.
            if (isCatalogId && catalogGroupInfo != null) {
                // This is an item that corresponds to a product
                val product = catalogGroupInfo.getProductFromCatalogId(it)

                // A catalog id with no matching product in the group adds no view.
                if (product != null) {
                    // If this item has a corresponding product, add the product card
                    val productCard = ProductCardView(view.context!!, null)
                    val cardViewModel = ProductCardViewModel(EazeApplication.instance)
                    productCard.dataBinding.viewModel = cardViewModel

                    cardViewModel.model = product
                    cardViewModel.isElevated = true

                    // The tap opens product details with the card's image and name as shared
                    // elements, matched to the detail screen through the transition-name strings.
                    productCard.setOnClickListener {
                        val intent = Intent(view.context, ProductDetailsActivity::class.java)
                        intent.putExtra(ProductDetailsActivity.EXTRA_CATALOG_ITEM, product)

                        val productImage = Pair.create<View, String>(productCard.findViewById<ImageView>(R.id.product_card_image),
                                view.context!!.resources.getString(R.string.product_details_image_transition))
                        val productName = Pair.create<View, String>(productCard.findViewById<TextView>(R.id.product_card_name),
                                view.context!!.resources.getString(R.string.product_details_title_transition))

                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(view.context!!,
                                productImage, productName)

                        view.context!!.startActivity(intent, options.toBundle())
                    }

                    // Cards keep a fixed size from dimens instead of the screen width, with the
                    // same bottom margin as images.
                    val cardWidth = view.context!!.resources.getDimensionPixelSize(R.dimen.product_card_width)
                    val cardHeight = view.context!!.resources.getDimensionPixelSize(R.dimen.product_card_height)

                    val params = LinearLayout.LayoutParams(cardWidth, cardHeight)

                    params.setMargins(0,
                            0,
                            0,
                            view.context!!.resources.getDimensionPixelSize(R.dimen.article_image_bottom_margin))

                    // Add to the scrollview
                    view.mBinding.articleBodyViews.addView(productCard, params)
                }
            } else if (URLUtil.isValidUrl(it)) {
                // If the item is a URL, create the image
                val url = HttpUrl.parse(it)

                // If either parameter is missing or is not an integer, no view is added for this
                // image.
                val imageWidth = url?.queryParameter("width")?.toIntOrNull()
                val imageHeight = url?.queryParameter("height")?.toIntOrNull()

                if (imageHeight != null && imageWidth != null) {
                    // Keeps the aspect ratio at full screen width. Example: 800x600 on a 1080 px
                    // screen gives 600*1080/800 = 810 px tall, using integer arithmetic.
                    val scaledHeight = imageHeight * screenWidth / imageWidth

                    // If the item is an image, create the image view
                    val imageView = ImageView(view.context)

                    val params = LinearLayout.LayoutParams(screenWidth, scaledHeight)

                    params.setMargins(0,
                            0,
                            0,
                            view.context!!.resources.getDimensionPixelSize(R.dimen.article_image_bottom_margin))
                    // Add to the scrollview
                    view.mBinding.articleBodyViews.addView(imageView, params)

                    // Load the image
                    Picasso.with(view.context).load(it).into(imageView)
                }
            } else {
                // Otherwise just add it as text
                val text = TextView(view.context)

                // Html.fromHtml converts the chunk to styled text, and the result is wrapped in a
                // Spannable so the quote spans can be swapped.
                val spannable = Spannable.Factory.getInstance().newSpannable(trimTrailingWhitespace(Html.fromHtml(it)))
                replaceQuoteSpans(spannable)
                text.text = spannable

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    text.setTextAppearance(R.style.ArticleText)
                } else {
                    @Suppress("DEPRECATION")
                    text.setTextAppearance(view.context, R.style.ArticleText)
                }
                // Headers get a 1.2 line-spacing multiplier and body text gets 1.4.
                text.setLineSpacing(0f, if (isHeader(it)) 1.2f else 1.4f)

                // Text views get an empty transition name
                text.transitionName = ""

                // Matched web URLs are rewritten through LinkUtils.getRedirectUrlWithSSO. When a
                // URL is found, session.user and its xAuthToken must be non-null or the !! throws.
                val linksTransform = Linkify.TransformFilter { _, url -> LinkUtils.getRedirectUrlWithSSO(
                        session.user?.xAuthToken!!,
                        url,
                        EazeApplication.instance.appInfo,
                        session.currentDeliveryPlaceId
                                ?: DefaultMenuLocationType.PLACE_ID.id!!
                )}

                // Every kind of link is linkified first; web URLs are then linkified again with
                // the redirect transform, and a handler is attached to catch clicks.
                Textoo.config(text)
                        .linkifyAll()
                        .linkify(Patterns.WEB_URL, null, null, linksTransform)
                        .addLinksHandler(object : LinksHandler {
                            override fun onClick(view: View?, url: String?): Boolean {
                                // Returning true keeps blog-article links inside the app; false
                                // leaves the click to the default link handling.
                                if (LinkUtils.isEazeBlogArticle(url)) {
                                    handleArticleLinkClick(url!!)
                                    return true
                                }

                                return false
                            }
                        })
                        .apply()

                view.mBinding.articleBodyViews.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    /**
     * With no products, the carousel gets no adapter and only its header is hidden.
     */
    internal fun setupProductCarousel(catalogGroupInfo: CatalogGroupInfo) {
        if (catalogGroupInfo.products.isNotEmpty()) {
            view.mBinding.blogCarousel.layoutManager = LinearLayoutManager(view.context,
                    LinearLayoutManager.HORIZONTAL,
                    false)
            view.mBinding.blogCarousel.adapter = ProductCardCarouselAdapter(view.activity!!, catalogGroupInfo.products)
        } else {
            // If we don't have any products, then hide the carousel header used for fun des pages
            view.mBinding.blogCarouselHeader.visibility = View.GONE
        }
    }

    private fun handleArticleLinkClick(urlString: String) {
        showProgressDialog()

        // Hopefully this is in the correct format but if it isn't we'll catch it when it's not found
        val url = urlString.trimEnd('/').split("/")

        compositeDisposable += userService.getGoopArticleBySlug(url[url.size - 1])
                .subscribe({ goopArticleInfos ->
                    if (goopArticleInfos.isNotEmpty()) {
                        // Only the first match is used, and the dialog closes before navigation.
                        goopArticleInfos[0].let {
                            val blogArticleModel = BlogArticleModel(
                                    it.articleImage,
                                    unescapeHtml4(it.title.rendered),
                                    it.content.rendered,
                                    it.excerpt.rendered,
                                    it.id,
                                    it.groupSlug,
                                    it.slug)

                            dismissProgressDialog()

                            // A new controller is pushed with this model, so this screen stays
                            // underneath on the back stack unchanged.
                            val controller = ArticleDetailView.newInstance(blogArticleModel)
                            view.router.pushController(RouterTransaction.with(controller)
                                    .pushChangeHandler(HorizontalChangeHandler())
                                    .popChangeHandler(HorizontalChangeHandler()))
                        }
                    } else {
                        dismissProgressDialog()

                        // No match for the slug is reported as blog_error, the same message
                        // loadArticle uses.
                        view.onError(Exception(view.context?.getString(R.string.blog_error)))
                    }
                }, {
                    dismissProgressDialog()

                    view.onError(it as Exception)
                })
    }

    /**
     * Only the cart bar is hidden here; cartViewModel is left untouched.
     */
    fun setupCart() {
        // Hide the order status bar
        cartBottomNavView?.visibility = View.GONE
    }

    private fun isImage(htmlFormattedText: String): Boolean {
        // Parsing in XML mode finds an img anywhere in the node, so a paragraph holding an image
        // counts as an image.
        return Jsoup.parse(htmlFormattedText, "", Parser.xmlParser()).selectFirst("img") != null
    }

    private fun isGuid(text: String): Boolean {
        return Pattern.matches("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}", text)
    }

    /**
     * Only an exact "<h1>" opening tag matches, so an h1 with attributes is treated as plain text.
     */
    private fun isHeader(text: String): Boolean {
        return text.startsWith("<h1>")
                && text.endsWith("</h1>")
    }

    /**
     * QuoteSpans from Html.fromHtml are replaced over the same range and with the same flags,
     * which keeps quoted text in place while changing how it looks.
     */
    private fun replaceQuoteSpans(spannable: Spannable) {
        val quoteSpans = spannable.getSpans(0, spannable.length, QuoteSpan::class.java)

        quoteSpans.forEach {
            val start = spannable.getSpanStart(it)
            val end = spannable.getSpanEnd(it)
            val flags = spannable.getSpanFlags(it)

            spannable.removeSpan(it)

            // The stripe colour and sizes are read again for each quote span.
            val stripeColor = view.context!!.resources.getColor(R.color.colorPrimary)
            val stripeWidth = view.context!!.resources.getDimension(R.dimen.article_blockquote_stripe_width)
            val gapWidth = view.context!!.resources.getDimension(R.dimen.article_blockquote_gap_width)

            spannable.setSpan(CustomQuoteSpan(0, stripeColor, stripeWidth, gapWidth), start, end, flags)

            // Adds the blockquote text style on top of the ArticleText style that the TextView
            // already has.
            spannable.setSpan(TextAppearanceSpan(view.context!!, R.style.ArticleText_Blockquote), start, end, 0)
        }
    }

    /*
    Drops the last character when the text ends with two line breaks
    */
    private fun trimTrailingWhitespace(text: CharSequence): CharSequence {
        // Only one newline is removed, so "a\n\n\n" becomes "a\n\n".
        return if (text.endsWith("\n\n")) {
            text.subSequence(0, text.length - 1)
        } else {
            text
        }
    }
}
