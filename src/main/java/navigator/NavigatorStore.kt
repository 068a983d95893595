package navigator

import navigation.Navigator2

/**
 * Navigator choices available for one country, plus the user's saved default.
 */
interface NavigatorStore {
    val navigators: List<Navigator2>
    /**
     * Null when nothing is saved or the saved id is not offered.
     */
    var defaultNavigator: Navigator2?
    var isDefaultNavigatorProposalSuppressed: Boolean
}
