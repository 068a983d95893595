package com.zenberel.delivery.ui.profile.settings.views;

import androidx.annotation.Nullable;
import com.zenberel.delivery.model.user.requisites.structure.Requisite;

/** A profile field that shows the value of one requisite and can be locked against editing. */
public interface RequisiteView {

    @Nullable
    Requisite getRequisite();

    void setReadOnly(boolean readOnly);
}
