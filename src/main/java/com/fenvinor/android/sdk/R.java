package com.fenvinor.android.sdk;

public final class R {
	public static final class attr {
		public static final int contentHeight = 2130772180;
		public static final int contentWidth = 2130772179;
		public static final int imageHeight = 2130772177;
		public static final int imageWidth = 2130772176;
		public static final int titlePadding = 2130772178;
	}
	public static final class color {
		public static final int dark_gray = 2131623975;
		public static final int gray = 2131623993;
	}
	public static final class dimen {
		public static final int appdavis_icon_device_zoom = 2131361808;
		public static final int appdavis_instream_ls_p_desc_size = 2131361809;
		public static final int appdavis_instream_ls_p_icon_image_h = 2131361810;
		public static final int appdavis_instream_ls_p_icon_image_mr = 2131361811;
		public static final int appdavis_instream_ls_p_icon_image_w = 2131361812;
		public static final int appdavis_instream_ls_p_ll2_mb = 2131361813;
		public static final int appdavis_instream_ls_p_ll_mb = 2131361814;
		public static final int appdavis_instream_ls_p_ll_ml = 2131361815;
		public static final int appdavis_instream_ls_p_ll_mr = 2131361816;
		public static final int appdavis_instream_ls_p_main_image_h = 2131361817;
		public static final int appdavis_instream_ls_p_main_image_mb = 2131361818;
		public static final int appdavis_instream_ls_p_main_image_mr = 2131361819;
		public static final int appdavis_instream_ls_p_name_size = 2131361820;
		public static final int appdavis_instream_ls_p_sponsored_ml = 2131361821;
		public static final int appdavis_instream_ls_p_sponsored_mr = 2131361822;
		public static final int appdavis_instream_ls_p_sponsored_size = 2131361823;
		public static final int appdavis_instream_ph_b_desc_size = 2131361824;
		public static final int appdavis_instream_ph_b_icon_image_h = 2131361825;
		public static final int appdavis_instream_ph_b_icon_image_mr = 2131361826;
		public static final int appdavis_instream_ph_b_icon_image_w = 2131361827;
		public static final int appdavis_instream_ph_b_ll2_mb = 2131361828;
		public static final int appdavis_instream_ph_b_ll2_ml = 2131361829;
		public static final int appdavis_instream_ph_b_ll2_mr = 2131361830;
		public static final int appdavis_instream_ph_b_ll3_mb = 2131361831;
		public static final int appdavis_instream_ph_b_ll_pb = 2131361832;
		public static final int appdavis_instream_ph_b_ll_pt = 2131361833;
		public static final int appdavis_instream_ph_b_main_image_h = 2131361834;
		public static final int appdavis_instream_ph_b_main_image_mt = 2131361835;
		public static final int appdavis_instream_ph_b_name_size = 2131361836;
		public static final int appdavis_instream_ph_b_sponsored_ml = 2131361837;
		public static final int appdavis_instream_ph_b_sponsored_mr = 2131361838;
		public static final int appdavis_instream_ph_b_sponsored_size = 2131361839;
		public static final int appdavis_instream_ph_m_desc_size = 2131361840;
		public static final int appdavis_instream_ph_m_icon_image_h = 2131361841;
		public static final int appdavis_instream_ph_m_icon_image_mr = 2131361842;
		public static final int appdavis_instream_ph_m_icon_image_w = 2131361843;
		public static final int appdavis_instream_ph_m_ll_pb = 2131361844;
		public static final int appdavis_instream_ph_m_ll_pl = 2131361845;
		public static final int appdavis_instream_ph_m_ll_pr = 2131361846;
		public static final int appdavis_instream_ph_m_ll_pt = 2131361847;
		public static final int appdavis_instream_ph_m_main_image_h = 2131361848;
		public static final int appdavis_instream_ph_m_main_image_mb = 2131361849;
		public static final int appdavis_instream_ph_m_main_image_mt = 2131361850;
		public static final int appdavis_instream_ph_m_name_size = 2131361851;
		public static final int appdavis_instream_ph_m_sponsored_ml = 2131361852;
		public static final int appdavis_instream_ph_m_sponsored_mr = 2131361853;
		public static final int appdavis_instream_ph_m_sponsored_size = 2131361854;
		public static final int appdavis_instream_th_m_desc_size = 2131361855;
		public static final int appdavis_instream_th_m_icon_image_h = 2131361856;
		public static final int appdavis_instream_th_m_icon_image_mr = 2131361857;
		public static final int appdavis_instream_th_m_icon_image_w = 2131361858;
		public static final int appdavis_instream_th_m_ll2_mb = 2131361859;
		public static final int appdavis_instream_th_m_ll_pb = 2131361860;
		public static final int appdavis_instream_th_m_ll_pl = 2131361861;
		public static final int appdavis_instream_th_m_ll_pr = 2131361862;
		public static final int appdavis_instream_th_m_ll_pt = 2131361863;
		public static final int appdavis_instream_th_m_main_image_h = 2131361864;
		public static final int appdavis_instream_th_m_main_image_mb = 2131361865;
		public static final int appdavis_instream_th_m_main_image_mr = 2131361866;
		public static final int appdavis_instream_th_m_main_image_mt = 2131361867;
		public static final int appdavis_instream_th_m_main_image_w = 2131361868;
		public static final int appdavis_instream_th_m_name_size = 2131361869;
		public static final int appdavis_instream_th_m_sponsored_ml = 2131361870;
		public static final int appdavis_instream_th_m_sponsored_mr = 2131361871;
		public static final int appdavis_instream_th_m_sponsored_size = 2131361872;
		public static final int appdavis_instream_th_s_desc_size = 2131361873;
		public static final int appdavis_instream_th_s_icon_image_h = 2131361874;
		public static final int appdavis_instream_th_s_icon_image_mr = 2131361875;
		public static final int appdavis_instream_th_s_icon_image_w = 2131361876;
		public static final int appdavis_instream_th_s_ll2_mb = 2131361877;
		public static final int appdavis_instream_th_s_ll_pb = 2131361878;
		public static final int appdavis_instream_th_s_ll_pl = 2131361879;
		public static final int appdavis_instream_th_s_ll_pr = 2131361880;
		public static final int appdavis_instream_th_s_ll_pt = 2131361881;
		public static final int appdavis_instream_th_s_main_image_h = 2131361882;
		public static final int appdavis_instream_th_s_main_image_mr = 2131361883;
		public static final int appdavis_instream_th_s_main_image_w = 2131361884;
		public static final int appdavis_instream_th_s_name_size = 2131361885;
		public static final int appdavis_instream_th_s_sponsored_ml = 2131361886;
		public static final int appdavis_instream_th_s_sponsored_mr = 2131361887;
		public static final int appdavis_instream_th_s_sponsored_size = 2131361888;
		public static final int appdavis_instream_txt_desc_size = 2131361889;
		public static final int appdavis_instream_txt_icon_image_h = 2131361890;
		public static final int appdavis_instream_txt_icon_image_mr = 2131361891;
		public static final int appdavis_instream_txt_icon_image_w = 2131361892;
		public static final int appdavis_instream_txt_ll_pb = 2131361893;
		public static final int appdavis_instream_txt_ll_pl = 2131361894;
		public static final int appdavis_instream_txt_ll_pr = 2131361895;
		public static final int appdavis_instream_txt_ll_pt = 2131361896;
		public static final int appdavis_instream_txt_main_image_h = 2131361897;
		public static final int appdavis_instream_txt_main_image_mr = 2131361898;
		public static final int appdavis_instream_txt_main_image_w = 2131361899;
		public static final int appdavis_instream_txt_name_size = 2131361900;
		public static final int appdavis_instream_txt_sponsored_ml = 2131361901;
		public static final int appdavis_instream_txt_sponsored_mr = 2131361902;
		public static final int appdavis_instream_txt_sponsored_size = 2131361903;
		public static final int appdavis_instream_web_js_document_body_style_zoom = 2131361904;
	}
	public static final class drawable {
		public static final int appdavis_instream_placeholder = 2130837580;
	}
	public static final class id {
		public static final int appdavis_instream_ad_image = 2131689476;
		public static final int appdavis_instream_ad_indicator = 2131689477;
		public static final int appdavis_instream_ad_sponsored = 2131689478;
		public static final int appdavis_instream_ad_text = 2131689479;
		public static final int appdavis_instream_ad_webview = 2131689616;
		public static final int appdavis_instream_ad_webview_frame = 2131689615;
		public static final int appdavis_instream_advertiser_icon = 2131689480;
		public static final int appdavis_instream_advertiser_icon_indicator = 2131689481;
		public static final int appdavis_instream_advertiser_name = 2131689482;
	}
	public static final class layout {
		public static final int appdavis_instream_internal_ad_view_landscape_photo = 2130968614;
		public static final int appdavis_instream_internal_ad_view_photo_bottom = 2130968615;
		public static final int appdavis_instream_internal_ad_view_photo_middle = 2130968616;
		public static final int appdavis_instream_internal_ad_view_text_only = 2130968617;
		public static final int appdavis_instream_internal_ad_view_thumbnail_middle = 2130968618;
		public static final int appdavis_instream_internal_ad_view_thumbnail_small = 2130968619;
		public static final int appdavis_instream_internal_ad_view_web = 2130968620;
	}
	public static final class string {
		public static final int appdavis_app_name = 2131230777;
		public static final int appdavis_instream_ad_desc = 2131230778;
		public static final int appdavis_instream_ad_image_desc = 2131230779;
		public static final int appdavis_instream_ad_image_load_key = 2131230780;
		public static final int appdavis_instream_ad_sponsored = 2131230781;
		public static final int appdavis_instream_ad_title = 2131230782;
	}
	public static final class styleable {
		public static final int[] IconAdView = { 2130772176, 2130772177, 2130772178, 2130772179, 2130772180 };
		public static final int IconAdView_contentHeight = 4;
		public static final int IconAdView_contentWidth = 3;
		public static final int IconAdView_imageHeight = 1;
		public static final int IconAdView_imageWidth = 0;
		public static final int IconAdView_titlePadding = 2;
	}
}
