/*
 * Turns an Order into the ActionButton model for the bottom block of the order screen: which main,
 * additional and middle buttons appear, their texts and action types, descriptions and any timer.
 * getBottomButton maps the order to an OrderState and passes both to buildActionButton, which
 * picks a branch by order type. It checks, in order, pending changes, arrival at the current
 * point, free waiting, tap-to-go activation, paid waiting, backpayment, COD photo and offline
 * resend. Timer models come from createArrivalAction, which may hand off to
 * createPaidWaitingAction. The AddressState.toAddressAction extension feeds both helpers.
 */
package com.zenberel.delivery.ui.order_bottom_button

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.orders.AddressTextUtils
import my.delivery.R
import colors.ColorProvider
import ordermapping.OrderMapper
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import time.Clock
import orderstate.AddressState
import orderstate.OrderState
import points.PointsFormatProvider
import templates.ApiTemplateFormatter

/**
 * Фабрика для создания моделей нижнего блока экрана заказа
 */
class OrderBottomButtonFactory(private val appConfigProvider: AppConfigSource,
                               private val clock: Clock,
                               private val codPaymentProvider: CodPaymentProvider,
                               private val currencyFormatterUtils: CurrencyFormatUtils,
                               private val mapper: OrderMapper,
                               private val paidWaitingProvider: PaidWaitingProvider,
                               private val strings: Strings,
                               private val pointsFormatProvider: PointsFormatProvider,
                               private val colors: ColorProvider,
                               private val apiTemplateFormatter: ApiTemplateFormatter) {

   /**
    * Single public entry point. The mapper turns the order and the orderHasChanges flag into an
    * OrderState. Every branch decision below reads that state, and texts and links come from the
    * raw order.
    */
   fun getBottomButton(context: Context, order: Order, orderHasChanges: Boolean): ActionButton {
      return buildActionButton(context, order, mapper.mapOrder(order, orderHasChanges))
   }

   /**
    * The lint suppression covers the context.getString calls below that pass format arguments,
    * such as the lateness and point-number texts.
    */
   @SuppressLint("StringFormatMatches")
   private fun buildActionButton(context: Context, order: Order, params: OrderState): ActionButton {
      // Shared builder that the ACTIVE branch fills step by step. The AVAILABLE, changes and
      // COMPLETED branches return a fresh ActionButton instead, so anything set on this instance,
      // including the middle button below, reaches the screen only when this instance is returned.
      val actionButton = ActionButton(orderId = params.orderId, lastUpdateDateTime = clock.now())

      // The tutorial middle button needs all three: NFC support, the order's visibility flag and a
      // non-null instruction URL. The tap-to-go activation path further down overwrites
      // middleButtonSpec with its own value, which may be null.
      order.tapToGoPaymentInstructionUrl.let { paymentInstructionUrl ->
         if (codPaymentProvider.isNfcSupported() && order.isTapToGoPaymentInstructionVisible && paymentInstructionUrl != null) {
            actionButton.middleButtonSpec = ActionButton.ButtonSpec(
                  text = strings.getString(R.string.order_details_action_instruct_on_tap_to_go_btn),
                  background = R.drawable.circle_corners_dark_button,
                  type = BottomButtonAction.TapToGoTutorialTap(
                        name = CardCheckInEvents.Name.PAYMENT_ACTION,
                        url = paymentInstructionUrl
                  ))
         }
      }

      // The order type picks the branch. Only AVAILABLE is handled before the pending-changes
      // check, so an available order never shows a changes prompt.
      when (params.orderType) {
         Order.Type.AVAILABLE -> {
            // Available orders get an Arrive-typed button labelled as accept. It carries its own
            // footer text and EULA link.
            return ActionButton(orderId = params.orderId,
               lastUpdateDateTime = clock.now(),
               actionButtonType = BottomButtonAction.Arrive,
               mainButtonText = strings.getString(R.string.accept),
               mainButtonType = ButtonType.NORMAL,
               title = order.run {
                  // The title is null when the order has no rating motivation template.
                  ratingMotivationTemplate?.let { apiTemplateFormatter.format(it) }
               },
               acceptRulesText = SpannableStringBuilder().run {
                  // Taking mode swaps the usual acceptance description for a warning text.
                  append(when {
                     params.isTakingMode -> context.getString(R.string.taking_mode_order_warning_text)
                     else -> context.getString(R.string.accept_description)
                  })

                  // The terms line is appended only when the server has a non-blank EULA URL and
                  // the client config allows it in the order footer. Otherwise the footer is the
                  // description alone.
                  appConfigProvider.serverConfig.eulaUrl?.let {
                     if (appConfigProvider.clientConfig.isEulaVisibleInOrderFooter && it.isNotBlank()) {
                        append('\n')
                        append('\n')
                        append(context.getString(R.string.terms_and_cond_apply_for_order))

                        // The span starts at the first newline in the whole builder. For example,
                        // a 6-char description followed by the two appended newlines gives
                        // urlIndex 6. The coloured, underlined range then runs from index 6 to the
                        // end and covers the terms text. If the description itself held a newline,
                        // the span would start earlier.
                        val urlIndex = indexOf('\n')
                        val textLength = length

                        // A newline was appended just above, so indexOf always finds one here.
                        if (urlIndex != -1) {
                           setSpan(ForegroundColorSpan(colors.getColor(R.color.info)), urlIndex, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                           setSpan(UnderlineSpan(), urlIndex, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                     }
                  }

                  // The finished text is copied into an immutable SpannedString, so the model does
                  // not share the mutable builder.
                  SpannedString(this)
               },
               endUserAgreementLicenseUrl = when {
                  // The link follows only the client visibility flag. A blank server URL is still
                  // passed on here, even though the terms text above was skipped for it.
                  appConfigProvider.clientConfig.isEulaVisibleInOrderFooter -> appConfigProvider.serverConfig.eulaUrl
                  else -> null
               })
         }

         else -> {
            // Pending changes take priority over all other non-available states and return at
            // once. Optional changes offer accept plus reject. Compulsory changes offer only a
            // confirm button.
            if (params.hasChanges) {
               if (params.hasOptionalChanges) {
                  return ActionButton(
                        orderId = params.orderId,
                        lastUpdateDateTime = clock.now(),
                        actionButtonType = BottomButtonAction.OrderChanges(order),
                        mainButtonText = strings.getString(R.string.order_accept_changes),
                        mainButtonType = ButtonType.NORMAL,
                        additionalButtonText = strings.getString(R.string.order_reject_changes),
                        descriptionTopText = context.getString(R.string.order_has_changes_description)
                     )
               } else {
                  // Compulsory changes have no additional button, so the courier can only confirm.
                  return ActionButton(
                        orderId = params.orderId,
                        lastUpdateDateTime = clock.now(),
                        actionButtonType = BottomButtonAction.OrderChanges(order),
                        mainButtonText = strings.getString(R.string.order_confirm_changes),
                        mainButtonType = ButtonType.NORMAL,
                        descriptionTopText = context.getString(R.string.order_has_compulsary_changes_description)
                     )
               }
            }

            // Both configs are read once here and reused by the timer helpers below.
            val clientConfig = appConfigProvider.clientConfig
            val serverConfig = appConfigProvider.serverConfig

            // This is the same type as the outer check, so AVAILABLE can't reach this branch.
            // Types other than ACTIVE and COMPLETED fall through to return the mostly empty
            // builder.
            when (params.orderType) {
               Order.Type.ACTIVE -> {
                  // отображаем кнопку прибытия на текущую точку
                  params.addressStates.find { it.isCurrent && it.arrivalDate == null && !it.isDone }?.let {
                     actionButton.addressActions = listOf(it.toAddressAction())
                     actionButton.mainButtonText = context.getString(R.string.arrive_button)
                     actionButton.actionButtonType = BottomButtonAction.Navigate
                     // addressActions was assigned a non-null one-element list on the line before,
                     // so the timer is built from that single point.
                     actionButton.actionTimerModel = createArrivalAction(actionButton.addressActions!!, params, serverConfig, order, paidWaitingProvider)
                  } ?: run {
                     // Free waiting is checked before paid waiting. Points in free waiting are
                     // offered for closing with a Skip action.
                     if (hasFreeWaitingAddress(params)) {
                        val freeWaitingActions = getFreeWaitingActions(params)
                        actionButton.addressActions = freeWaitingActions
                        // With one point, the label names it: a close-order text for the last
                        // point, otherwise the point number. The number is AddressState.sequence
                        // turned into a string, so sequence 3 gives "3". Several points share a
                        // generic label.
                        if (freeWaitingActions.size == 1) {
                           freeWaitingActions[0].run {
                              actionButton.mainButtonText = if (isLastAddress) {
                                 context.getString(R.string.order_close_order)
                              } else {
                                 context.getString(R.string.order_close_n_point_format, addressPosition)
                              }
                           }
                           // The fail-to-deliver danger button appears only in the single-point
                           // case, and only when that point allows the DELIVERY_FAILED check-in
                           // method.
                           if (freeWaitingActions[0].availableCheckInMethods.contains(Address.CheckInMethod.DELIVERY_FAILED)) {
                              actionButton.additionalButtonText = context.getString(R.string.fail_to_deliver_button)
                              actionButton.additionalButtonType = ActionButton.AdditionalButtonType.DANGER
                           }
                        } else {
                           actionButton.mainButtonText = context.getString(R.string.order_close_point)
                        }
                        actionButton.actionButtonType = BottomButtonAction.Skip
                        // The timer comes from the free-waiting point with the earliest estimated
                        // date (see createArrivalAction).
                        actionButton.actionTimerModel = createArrivalAction(actionButton.addressActions!!, params, serverConfig, order, paidWaitingProvider)
                     } else {
                        // This check and getPaidWaitingActions both count the current point, so
                        // the list below holds every paid-waiting point.
                        if (hasPaidWaitingAddress(params)) {
                           // Tap-to-go activation runs only when the order has a tap-to-go spec
                           // and the device supports NFC. Otherwise the flow goes straight to the
                           // depart form.
                           val codPaymentInfo = order.tapToGoSpec
                           val isNfcSupported = codPaymentProvider.isNfcSupported()
                           val isNfcIsAllowed = codPaymentProvider.isNfcAllowed()

                           // Обработка заказов с Tap to Go
                           if (codPaymentInfo != null && isNfcSupported) {
                              val accessCode = codPaymentInfo.code

                              // The prompt shows when the access code is missing or NFC use is not
                              // allowed. With a code present and NFC allowed, the flow falls
                              // through to the normal depart form.
                              if (accessCode.isNullOrEmpty() || !isNfcIsAllowed) {
                                 actionButton.descriptionTopText = strings.getString(R.string.order_details_action_activate_tap_to_go_description)

                                 // Not allowed always wins and gives Cancel, whatever the code is.
                                 // Inside this block, allowed means the code is empty. So the
                                 // error() branches here and in the label below can't be reached.
                                 actionButton.actionButtonType = if (!isNfcIsAllowed) {
                                    BottomButtonAction.Cancel
                                 } else {
                                    when {
                                       accessCode.isNullOrEmpty() -> BottomButtonAction.Finish
                                       else -> error("can't handle current state - application is already installed and user has access code")
                                    }
                                 }

                                 // The label follows the same split: an install text when NFC is
                                 // not allowed, an activate text when the code is missing.
                                 actionButton.mainButtonText = strings.getString(when {
                                    !isNfcIsAllowed -> R.string.order_details_action_install_tap_to_go
                                    else -> when {
                                       accessCode.isNullOrEmpty() -> R.string.order_details_action_activate_tap_to_go
                                       else -> error("can't handle current state - application is already installed and user has access code")
                                    }
                                 })

                                 // The main button type is set explicitly, because the activation
                                 // prompt shares the builder that earlier steps may have filled.
                                 actionButton.mainButtonType = ButtonType.NORMAL

                                 // This replaces the instruction button set at the top. If the
                                 // client config has no non-activated tutorial URL, no middle
                                 // button is left.
                                 actionButton.middleButtonSpec = clientConfig.tapToGoInstructionUrlNonActivated?.let { tutorialUrl ->
                                    ActionButton.ButtonSpec(
                                          text = strings.getString(R.string.order_details_action_tutorial_tap_to_go_non_activated),
                                          background = R.drawable.circle_corners_dark_button,
                                          type = BottomButtonAction.TapToGoTutorialTap(
                                                name = CardCheckInEvents.Name.ACTIVATION_ACTION,
                                                url = tutorialUrl
                                          ))
                                 }

                                 // обрабатываем ситуацию Tap to Go - активация
                                 return actionButton
                              }
                           }

                           // отображаем формочку с кнопочкой "Уехать с точки"
                           val paidWaitingActions = getPaidWaitingActions(params)
                           // Every paid-waiting point becomes a depart option. The texts follow
                           // the free-waiting pattern, but first-point is checked before
                           // last-point.
                           actionButton.addressActions = paidWaitingActions
                           if (paidWaitingActions.size == 1) {
                              // A single point is named. First wins over last, so a point flagged
                              // as both gets the first-point text.
                              paidWaitingActions[0].run {
                                 actionButton.mainButtonText = when {
                                    isFirstAddress -> context.getString(R.string.depart_order_first_point)
                                    isLastAddress -> context.getString(R.string.depart_order_last_point)
                                    else -> context.getString(R.string.depart_order_n_point_format, addressPosition)
                                 }
                              }
                           } else {
                              // With several paid-waiting points, one generic depart label covers
                              // them all.
                              actionButton.mainButtonText = context.getString(R.string.depart_order_any_point)
                           }
                           // Wait is the action type for leaving a paid-waiting point.
                           actionButton.actionButtonType = BottomButtonAction.Wait

                           // For offline check-in, a reminder about sending check-in before
                           // departing goes into the top description.
                           if (params.isOfflineCheckIn) {
                              actionButton.descriptionTopText = strings.getString(R.string.order_details_offline_check_in_before_depart_description)
                           }

                           // Формируем список "адресов с дедлайном" (start, deadline, address)
                           // И выбираем ближайший "deadline"
                           val nearestDepartDeadlineTriple = paidWaitingActions
                                 .mapNotNull { action -> Triple(action.departTimerStart ?: return@mapNotNull null, action.departTimerEnd ?: return@mapNotNull null, action) }
                                 .minWithOrNull(Comparator { p1, p2 -> p1.second.compareTo(p2.second) })

                           // If no point has a full depart window, the timer falls back to the
                           // arrival and paid-waiting logic over the same points.
                           if (nearestDepartDeadlineTriple == null) {
                              // Если у нас есть список точек, но нет ни одной точки с deadline,
                              // то показываем ближайешую точку, с которой надо уезжать.
                              actionButton.actionTimerModel = createArrivalAction(paidWaitingActions, params, serverConfig, order, paidWaitingProvider)
                           } else {
                              // Показываем самый близкий по deadline таймер
                              val (depositDeadline, depositEnd, action) = nearestDepartDeadlineTriple
                              // The countdown runs to the chosen end. Its maximum displayed length
                              // is the whole window, so a window from 12:00 to 12:05 shows at most
                              // 5 minutes. The penalty flag comes from that point's fee being
                              // non-zero.
                              actionButton.actionTimerModel = ActionButton.TimerModel.DeadlineTimer(
                                 type = DepartTimerState.UntilFine(isDepartPenaltyFeeExists = action.departPenaltyFee.isNotZero()),
                                 maxDisplayedDuration = Duration(depositDeadline, depositEnd),
                                 targetDateTime = depositEnd,
                                 isRegularDescriptionHidden = false
                              )
                           }
                        }
                     }
                  }

                  // The three blocks below share one guard and run in order: backpayment, then COD
                  // photo, then offline resend. The first match returns. Because the current
                  // paid-waiting point is in getPaidWaitingActions, it blocks them.
                  // all() is true on an empty address list.
                  if (getFreeWaitingActions(params).isEmpty() && getPaidWaitingActions(params).isEmpty()) {
                     // Check backpayment first
                     if (params.addressStates.all { it.isDone } && params.isBackpaymentRequired) {
                        // Once every point is done and backpayment is required, a Dismiss-typed
                        // receipt button is shown and this method returns.
                        actionButton.actionButtonType = BottomButtonAction.Dismiss
                        actionButton.mainButtonType = ButtonType.NORMAL
                        actionButton.mainButtonText = strings.getString(R.string.add_receipt)
                        // A null backpaymentAmount reaches backpaymentAmountText as null.
                        // Otherwise it is currency-formatted first.
                        val backpaymentAmountText = params.backpaymentAmount?.let { currencyFormatterUtils.format(it) }
                              .let { AddressTextUtils.backpaymentAmountText(context, it) }
                        val backpaymentDetailsText = AddressTextUtils.backpaymentDetailsText(context, params.backpaymentDetails)
                        // The top description is two lines: amount text, then details text.
                        actionButton.descriptionTopText = "$backpaymentAmountText\n$backpaymentDetailsText"
                        // The return stops the COD photo and offline resend checks below.
                        return actionButton
                     }
                  }

                  // This guard repeats the one above and rebuilds both action lists, so each of
                  // the three checks stands on its own.
                  if (getFreeWaitingActions(params).isEmpty() && getPaidWaitingActions(params).isEmpty()) {
                     // Check cod photo
                     if (params.addressStates.all { it.isDone } && params.isCodPhotoRequired) {
                        // The COD photo receipt uses a Call action type. It is reached only when
                        // backpayment did not apply.
                        actionButton.actionButtonType = BottomButtonAction.Call
                        actionButton.mainButtonType = ButtonType.NORMAL
                        actionButton.mainButtonText = strings.getString(R.string.add_receipt)

                        actionButton.descriptionTopText = AddressTextUtils.codPhotoText(
                              context,
                              params.codPhotoAmount,
                              currencyFormatterUtils
                        )

                        // The return skips the offline resend check.
                        return actionButton
                     }
                  }

                  // The offline resend button is last and shows only when no waiting point
                  // remains. Unlike the two checks above, it does not need every point to be done.
                  if (getFreeWaitingActions(params).isEmpty() && getPaidWaitingActions(params).isEmpty()) {
                     // при оффлайн-поезках отображаем кнопку для повторной перединки события отбытия
                     if (params.isOfflineCheckIn) {
                        // A Depart action re-sends the departure event after the final point.
                        actionButton.actionButtonType = BottomButtonAction.Depart
                        actionButton.mainButtonType = ButtonType.NORMAL
                        actionButton.mainButtonText = strings.getString(R.string.order_details_offline_check_in_resend_button)
                        actionButton.descriptionTopText = strings.getString(R.string.order_details_offline_check_in_after_last_point_description)
                        return actionButton
                     }
                  }

               }
               // Completed orders get a fresh ActionButton with a rating text and title.
               Order.Type.COMPLETED -> {
                  // Lateness is read from the first address state. An empty addressStates list
                  // makes this index throw.
                  val arrivalAddress = params.addressStates[0]
                  // A text template from the order wins. Without one, the when chain picks the
                  // text: active gives null, no lateness gives null for contract orders or a plain
                  // text otherwise, and lateness gives a penalty or no-penalty text.
                  return ActionButton(
                        orderId = params.orderId,
                        lastUpdateDateTime = clock.now(),
                        text = order.run { orderRatingChangesBodyTemplate?.let { apiTemplateFormatter.format(it) } }
                              ?: when {
                           params.isActive -> null
                           // Zero minutes late means on time. Contract orders show no text in that
                           // case.
                           arrivalAddress.latenessMinutes == 0 -> {
                              when {
                                 order.isContractOrder -> null
                                 else -> strings.getString(R.string.order_bottom_completed_no_lateness_text)
                              }
                           }
                           // With a blank lateness text, only the minutes are formatted. For
                           // example, 12 minutes gives the no-penalty text filled with "12".
                           // Otherwise both minutes and lateness text go into the penalty format.
                           arrivalAddress.latenessText.isNullOrBlank() -> strings.getFormattedString(R.string.order_bottom_completed_with_lateness_no_penalty_text, arrivalAddress.latenessMinutes.toString())
                           else -> context.getString(R.string.order_bottom_completed_with_lateness_with_penalty_text, arrivalAddress.latenessMinutes.toString(), arrivalAddress.latenessText)
                        },
                        title = order.run { orderRatingChangesTitleTemplate?.let { apiTemplateFormatter.format(it) } }
                              ?: strings.getString(R.string.order_bottom_completed_order_title)
                  )
               }
               else -> {}
            }

            // This is reached by ACTIVE orders that matched no returning check and by any type not
            // listed above. It returns whatever the builder holds, possibly only ids, time and the
            // tap-to-go instruction button.
            return actionButton
         }
      }
   }

   /**
    * Builds the timer for a list of points. It takes the point with the earliest date. If that
    * point is not yet arrived, the result is a deadline countdown. Otherwise paid-waiting handling
    * takes over.
    */
   private fun createArrivalAction(addressStates: List<AddressAction>,
                                   orderState: OrderState,
                                   serverConfig: AppServerConfig,
                                   order: Order,
                                   paidWaitingProvider: PaidWaitingProvider): ActionButton.TimerModel? {
      // список "точка" - "дата прибытия"
      val addressesWithArrivalDates = addressStates.mapNotNull {
         // для активных заказов берем прогноз времени прибытия, иначе прогноз времени посещения;
         // если прогноза нет, берем крайний срок
         val arrivalDateTime = when {
            // Active orders use estimatedArrivalDateTime (timeSlotStartTime) and others
            // estimatedVisitedDatetime (date). If that is null, arriveBefore (timeSlotEndTime) is
            // used. Points with none of these are dropped.
            orderState.isActive -> it.estimatedArrivalDateTime
            else -> it.estimatedVisitedDatetime
         } ?: it.arriveBefore

         return@mapNotNull when {
            arrivalDateTime != null -> it to arrivalDateTime
            else -> return@mapNotNull null
         }
      }

      // ближайшая дата приезда
      val (address, arrivalDate) = addressesWithArrivalDates.minByOrNull { it.second } ?: Pair(null, null)

      // Если курьер уже приехал на точку, то показываем таймер ожидания
      return when {
         // This branch also covers an empty or dateless list. address is then null, and every
         // DeadlineTimer field below that comes from it becomes null or false.
         address?.arrivalDate == null -> {
            // The late-from moment is the point's time slot deadline, wrapped in a Joda DateTime,
            // or null when absent.
            val lateFromDate = when (val estimatedLateArrivalDatetime = address?.estimatedLateArrivalDatetime) {
               null -> null
               else -> DateTime(estimatedLateArrivalDatetime)
            }
            val timerEndDate = when (arrivalDate) {
               null -> null
               else -> DateTime(arrivalDate)
            }
            // Contract orders get no travel-duration start for the countdown.
            val timerStartDate = when {
               address?.isContractOrder ?: false -> null
               else -> address?.courierTravelDuration
            }
            // The display cap comes from server config in minutes. For example, 30 gives a
            // 30-minute maximum. Contract orders hide the regular description.
            ActionButton.TimerModel.DeadlineTimer(
               type = DepartTimerState.UntilDateEnd(lateFromDate, timerStartDate),
               maxDisplayedDuration = Duration.standardMinutes(serverConfig.timeToShowLatePointTimerMinutes.toLong()),
               targetDateTime = timerEndDate,
               isRegularDescriptionHidden = address?.isContractOrder ?: false
            )
         }
         else -> createPaidWaitingAction(address, order, paidWaitingProvider)
      }
   }

   /**
    * The current point is included here, as in getFreeWaitingActions.
    */
   private fun getPaidWaitingActions(orderState: OrderState): List<AddressAction> = orderState.addressStates.filter { it.isPaidWaitingAddress }.map { it.toAddressAction() }

   /**
    * Points flagged as free waiting, in address order. Used both for the presence check's list and
    * for the close-point buttons.
    */
   private fun getFreeWaitingActions(orderState: OrderState): List<AddressAction> = orderState.addressStates.filter { it.isFreeWaitingAddress }.map { it.toAddressAction() }

   /**
    * The free-waiting text fills four named placeholders. The courier or client tariff format is
    * chosen by whether client waiting compensation is hidden.
    */
   private fun getFreeWaitingDescription(order: Order, action: AddressAction) =
      strings.formatPairs(
            when {
               order.isClientTariffWaitingCompensationHidden -> R.string.order_details_free_waiting_description_format_for_courier_tariff
               else -> R.string.order_details_free_waiting_description_format_for_client_tariff
            },
            "free_waiting_duration" to formatMinutes(action.freeWaitingMinutes),
            "cost_for_waiting_timespan" to formatPaidWaitingAmount(order),
            "waiting_timespan_duration" to formatMinutes(order.paidWaitingTimespanLengthMinutes),
            "max_waiting_duration" to formatMinutes(order.maxPaidWaitingMinutes)
      )

   /**
    * Same tariff choice as above, with the free waiting duration left out.
    */
   private fun getPaidWaitingDescription(order: Order) =
      strings.formatPairs(
            when {
               order.isClientTariffWaitingCompensationHidden -> R.string.order_details_paid_waiting_description_format_for_courier_tariff
               else -> R.string.order_details_paid_waiting_description_format_for_client_tariff
            },
            "cost_for_waiting_timespan" to formatPaidWaitingAmount(order),
            "waiting_timespan_duration" to formatMinutes(order.paidWaitingTimespanLengthMinutes),
            "max_waiting_duration" to formatMinutes(order.maxPaidWaitingMinutes)
      )

   /**
    * Passes the minute count and three plural-form string ids to strings.formatQuantity.
    */
   private fun formatMinutes(minutes: Int) = strings.formatQuantity(minutes,
      R.string.minutes_1,
      R.string.minutes_2_4,
      R.string.minutes_5_0)

   /**
    * Money is preferred over points. When both are zero, the amount is an empty string.
    */
   private fun formatPaidWaitingAmount(order: Order) = when {
      order.paidWaitingTimespanAmountMoney.isNotZero() -> currencyFormatterUtils.format(order.paidWaitingTimespanAmountMoney)
      order.paidWaitingTimespanAmountPoints.isNotZero() -> pointsFormatProvider.formatPoints(order.paidWaitingTimespanAmountPoints)
      else -> ""
   }

   /**
    * Формирует параметры таймера для оплачиваемого ожидания. Если ожидание на точке было прервано,
    * показывает его длительность.
    */
   private fun createPaidWaitingAction(address: AddressAction?, order: Order, paidWaitingProvider: PaidWaitingProvider): ActionButton.TimerModel? {
      // Without a paid-waiting start there is nothing to time, so the result is null.
      val startPaidWaitingDateTime = address?.startPaidWaitingDateTime ?: return null
      // With no recorded interruption, a running PaidWaitingTimer is returned. Its description is
      // the free-waiting text while now is still before the paid start, and the paid text from
      // then on.
      val waitingInterruption = paidWaitingProvider.getInterruption(order.id, address.addressId)
            ?: return ActionButton.TimerModel.PaidWaitingTimer(startPaidWaitingDateTime, when {
               clock.now() < startPaidWaitingDateTime -> getFreeWaitingDescription(order, address)
               else -> getPaidWaitingDescription(order)
            })

      // If waiting was interrupted, a fixed duration from the paid start to the interruption
      // timestamp is shown. For example, a 12:00 start and a 12:07 interruption give 7 minutes.
      return ActionButton.TimerModel.DurationTimer(Duration(startPaidWaitingDateTime, waitingInterruption.timestamp),
            strings.getString(R.string.paid_description_format_interrupted))
   }

   /**
    * True if any address state is in paid waiting. It gates the tap-to-go and depart form.
    */
   private fun hasPaidWaitingAddress(orderState: OrderState) = orderState.addressStates.any { it.isPaidWaitingAddress }

   /**
    * True if any address state is in free waiting. It is checked before paid waiting.
    */
   private fun hasFreeWaitingAddress(orderState: OrderState) = orderState.addressStates.any { it.isFreeWaitingAddress }

   /**
    * Copies an address state into the action model. Time-slot start, end and deadline become the
    * estimated arrival, arrive-before and late-arrival fields. A null interval or name becomes an
    * empty string, and the position is the sequence as text.
    */
   private fun AddressState.toAddressAction(): AddressAction = AddressAction(
         orderId = this.orderId,
         addressId = this.id,
         timeOnAddress = this.interval.orEmpty(),
         addressName = this.name.orEmpty(),
         addressPosition = this.sequence.toString(),
         addressLatitude = this.lat,
         addressLongitude = this.lon,
         availableCheckInMethods = this.checkInMethods,
         isFirstAddress = this.isStart,
         isLastAddress = this.isFinish,
         arriveBefore = this.timeSlotEndTime,
         arrivalDate = this.arrivalDate,
         estimatedVisitedDatetime = this.date,
         estimatedArrivalDateTime = this.timeSlotStartTime,
         estimatedLateArrivalDatetime = this.timeSlotDeadline,
         courierTravelDuration = this.courierDuration,
         departTimerStart = this.departTimerStartDate,
         departTimerEnd = this.departTimerEndDate,
         departPenaltyFee = this.departPenaltyFeeAmount,
         startPaidWaitingDateTime = this.startPaidWaitingDateTime,
         freeWaitingMinutes = this.freeWaitingMinutesTotal,
         isContractOrder = this.isContractOrder,
         sequence = this.originalSequence
   )
}
