// Plain model written for this area: the banner padding BannerView.setBannerPadding takes (no member is read).
package app.banner

class BannerPadding
