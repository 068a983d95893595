/*
 * Builds the delegate for a requisite row: one click listener per holder, then each bind sets the
 * title, a status icon, and progress visibility.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.ui.binding.GoodsAndServicesTaxRequisitePhotoBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setVisibleOrInvisible
import my.delivery.R

/**
 * Delegate for displaying a single requisite in the list.
 *
 * The icon and the progress bar reflect the item's
 * [FileRequisiteItem.FileRequisiteStatus].
 */
fun fileRequisiteAdapterDelegate(onClick: (FileRequisiteItem) -> Unit): AdapterDelegate<List<ViewTypedAdapter>> =
    newAdapterDelegate<FileRequisiteItem, ViewTypedAdapter, GoodsAndServicesTaxRequisitePhotoBinding>(
        { inflater, parent ->
            GoodsAndServicesTaxRequisitePhotoBinding.inflate(inflater, parent, false)
        }
    ) {
        // Attached once per holder, not per bind; the listener looks up the bound item itself.
        binding.root.setOnClickListener(
            ClickListener(onClick, this)
        )

        bind {
            binding.period.text = item.title

            // The when must cover every status, so a new status needs a branch here.
            binding.icon.setImageResource(
                when (item.status) {
                    FileRequisiteItem.FileRequisiteStatus.NotRequired -> R.drawable.ic_clear
                    FileRequisiteItem.FileRequisiteStatus.Missing -> R.drawable.ic_camera_outlined
                    FileRequisiteItem.FileRequisiteStatus.Uploaded -> R.drawable.ic_check
                    // No icon while in progress; the progress bar below is shown instead.
                    FileRequisiteItem.FileRequisiteStatus.InProgress -> 0
                }
            )

            // Uses the same InProgress test that leaves the icon empty.
            binding.progress.setVisibleOrInvisible(item.status is FileRequisiteItem.FileRequisiteStatus.InProgress)
        }
    }
