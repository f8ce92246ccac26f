package com.solvivio.util

import android.webkit.URLUtil
import java.net.URL

class LinkUtils {
    companion object {

        val EAZE_PROD_URL = "https://www.solvivio.com/"
        /**
         * The arguments are filled in order: token, referrer, place id. They are inserted as
         * given, with no URL encoding, and everything after # is a fragment.
         */
        private val SSO_URL = "/sso#token=%s&referrer=%s&placeId=%s"

        /**
         * Generates a url that loads the eaze menus with on-demand single sign on support
         *
         * @param authToken The auth token
         * @param appInfo The referrer information
         * @param placeId A place id
         * @return The constructed url
         */
        fun getUrlWithSSO(authToken: String, appInfo: String, placeId: String): String {
            val ssoParams = String.format(SSO_URL, authToken, appInfo, placeId)
            return "https://www.solvivio.com" + ssoParams
        }

        fun getProfileUrlWithSSO(authToken: String, appInfo: String, placeId: String): String {
            val ssoParams = String.format("profile" + SSO_URL, authToken, appInfo, placeId)
            return EAZE_PROD_URL + ssoParams
        }

        /**
         * Generates a url that redirects to a particular page in the eaze menus
         *
         * @param authToken The auth token
         * @param url The page to redirect to
         * @param appInfo The referrer information
         * @param placeId A place id
         * @return The constructed url
         */
        fun getRedirectUrlWithSSO(authToken: String, url: String, appInfo: String, placeId: String): String {
            // The redirect is added to the same fragment after placeId. Because url is not
            // encoded, its own "?" and "&" stay inside the fragment.
            return getUrlWithSSO(authToken, appInfo, placeId) + "&redirect=" + url
        }

        /**
         * Generates a url that loads an eaze product page with on-demand single-sign on support
         *
         * @param productId The product id to redirect to
         * @param authToken The auth token
         * @param appInfo The referrer information
         * @param placeId A place id
         * @return The constructed url
         */
        fun getProductLinkWithSSO(productId: String, authToken: String, appInfo: String, placeId: String): String {
            val productLink = "/menu?product_id=$productId"
            return getRedirectUrlWithSSO(authToken, productLink, appInfo, placeId)
        }

        /**
         * Generates a url that loads an eaze concierge menu with on-demand single-sign on support
         *
         * @param menuSlug The menu slug to redirect to
         * @param authToken The auth token
         * @param appInfo The referrer information
         * @param placeId A place id
         * @return The constructed url
         */
        fun getConciergeLinkWithSSO(menuSlug: String, authToken: String, appInfo: String, placeId: String): String {
            // The slug "sf" gives "...&placeId=p1&redirect=/concierge/sf?inAppView=true".
            return getUrlWithSSO(authToken, appInfo, placeId) + "&redirect=/concierge/" + menuSlug + "?inAppView=true"
        }

        fun isEazeBlogArticle(url: String?): Boolean {
            // Null, empty or malformed input returns false before parsing, so the URL constructor
            // never sees it.
            if (url.isNullOrEmpty() || !URLUtil.isValidUrl(url)) return false
            val parsedURL = URL(url)
            val host = parsedURL.host
            // The host is a plain suffix match on "solvivio.com", and the path must begin with
            // /article/.
            return host.endsWith("solvivio.com") && parsedURL.path.startsWith("/article/")
        }

    }
}
