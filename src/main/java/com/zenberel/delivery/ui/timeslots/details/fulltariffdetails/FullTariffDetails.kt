/*
 * Packages a full-tariff breakdown into sections that can travel in a fragment's arguments. The
 * private constructor leaves the companion factories as the only way to build one.
 * createFromPayout turns optional payout data into a titled section and the template list into an
 * untitled bulleted section. The contract and timeslot factories feed it, and the timeslot one
 * never yields a payout section.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import android.os.Parcelable
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.timeslots.local.Timeslot
import kotlinx.parcelize.Parcelize
import ru.mibetec.base.model.templates.local.ApiTemplate

@Parcelize
class FullTariffDetails private constructor(val sections: List<Section>) : Parcelable {

    companion object {

        fun createFromPayout(
            payoutDistributionData: DetailedContract.PayoutDistributionData?,
            fullTariffDetails: List<ApiTemplate>
        ): FullTariffDetails? {
            val payoutSection = payoutDistributionData?.let { data ->
                Section(
                    data.title,
                    data.items.map { payout -> Row(payout.label, payout.template) }
                )
            }

            val detailsSection = if (fullTariffDetails.isNotEmpty()) {
                Section(null, fullTariffDetails.map { Row("•", it) })
            } else {
                null
            }

            // The payout section comes first and absent parts are dropped. A null payout with an
            // empty list leaves no sections, so the factory returns null and callers never get an
            // empty instance.
            val sections = listOfNotNull(payoutSection, detailsSection)
            return if (sections.isNotEmpty()) FullTariffDetails(sections) else null
        }

        fun createFromContract(contract: DetailedContract): FullTariffDetails? =
            createFromPayout(contract.payoutDistributionData, contract.fullTariffDetails)

        fun createFromTimeslot(timeslot: Timeslot): FullTariffDetails? =
            createFromPayout(null, timeslot.fullTariffDetails)
    }

    @Parcelize
    class Row(
        val mark: CharSequence,
        val template: ApiTemplate
    ) : Parcelable

    @Parcelize
    class Section(
        val title: ApiTemplate?,
        val rows: List<Row>
    ) : Parcelable
}
