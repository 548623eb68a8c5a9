package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** The rating boards a game's content advisory can come from; ContentAdvisoryProvider gives each its provider. */
enum class AdvisoryBoard {
    BR_PLAY, BRAZIL, BBFC, ES, GRAC, GRAC_18, GRAC_19, ACB, ESRB, IARC, KFCB, KMRB, NICAM, NZ, PEGI, USK, ZA;

    companion object {
        /** The board a content advisory names (its board name, as "PEGI" or "BR-PLAY"); null for any other. */
        fun getAdvisoryBoard(boardId: String): AdvisoryBoard? =
            entries.firstOrNull { it.name.equals(boardId.trim().replace('-', '_').replace(' ', '_'), ignoreCase = true) }
    }
}
