/*
 * Lists the envelope-style interstitial layout and the ids of its views, from the full-screen
 * container down to the envelope paper, cover and mask parts.
 */
package com.calrizo.resources;

import com.calrizo.R;

public interface InterstitialEnvelopeRes {

    int envelopeLayout = R.layout.calrizo_interstitial_template_style_envelope;

    int fullScreenContainer = R.id.calrizo_interstitial_full_screen_container;
    int clickFrame = R.id.calrizo_interstitial_fl_click;
    int interstitialContainer = R.id.calrizo_interstitial_container;
    int envelopePaperLayout = R.id.calrizo_interstitial_rl_envelope_paper;
    int envelopePaperJumpFrame = R.id.calrizo_interstitial_fl_envelope_paper_jump;
    /**
     * adTargetView has the same id value as in the other template holders, so look it up on the
     * root inflated from envelopeLayout.
     */
    int adTargetView = R.id.calrizo_atv_ad_target;
    int envelopeMaskView = R.id.calrizo_interstitial_view_envelope_mask;
    int envelopeBackView = R.id.calrizo_interstitial_view_envelope_back;
    int envelopeCoverImage = R.id.calrizo_interstitial_iv_envelope_cover;
    int adInteractLayout = R.id.calrizo_rl_ad_interact;
    int maskShadeView = R.id.calrizo_view_mask_shade;

}
