package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** The rating boards a game's content advisory can come from; ContentAdvisoryProvider gives each its provider. */
enum class AdvisoryBoard {
    BR_PLAY, BRAZIL, BBFC, ES, GRAC, GRAC_18, GRAC_19, ACB, ESRB, IARC, KFCB, KMRB, NICAM, NZ, PEGI, USK, ZA
}
