/*
 * An AbsSplashActivity subclass with an empty body, so all of its behaviour is inherited.
 */
package io.norvaza.tvstartupshow.ui.activity

class TvSplashActivity : AbsSplashActivity() {
}
