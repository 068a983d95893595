/*
 * Groups a set of tap-event alias strings with a launch event that carries an order id and a
 * Source value.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

class CardCheckInEvents {

    /**
     * Each constant's only data is the alias string passed to its constructor.
     */
    enum class Name(val alias: String) {
        ACTIVATION_ACTION("tap2go_activation_instruction_btn_tap"),
        PAYMENT_ACTION("tap2go_payment_video_btn_tap"),
        PAYMENT_DETAILS("tap2go_video_details_link_tap"),
        PAYMENT_INSTRUCTIONS("tap2go_video_instructions_link_tap"),
        PAYMENT_LAST_STEP("tap2go_video_last_step_link_tap")
    }

    class Launched(
        @AnalyticsParam("order_id")
        val oid: String,
        @AnalyticsParam("source")
        val source: Source,
    ) : Event(name = "order_tap2go_payment_launch") {

        /**
         * Event.parameters does not pass enum values through as they are; it formats their names
         * with EnumNames.formatName.
         */
        enum class Source {
            CHECKIN, ERROR_POPUP
        }
    }

}
