package ru.mibetec.model.order_batch.local

/**
 * The reason for abandoning a batch, under the name the batch provider uses: the same thing as [AbandonReason].
 */
typealias AbandonOrderBatchReason = AbandonReason
