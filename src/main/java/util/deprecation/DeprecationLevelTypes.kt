package util.deprecation

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

// Key for storing a StableDeprecationLevel as descriptor user data.
val deprecationLevelKey: CallableDescriptor.UserDataKey<StableDeprecationLevel> =
    object : CallableDescriptor.UserDataKey<StableDeprecationLevel> {}
