/*
 * Contract for the offered navigators, the saved default and the proposal flag.
 */
package navigator

import navigation.Navigator

interface NavigatorStore {
    val navigators: List<Navigator>
    var defaultNavigator: Navigator?
    var isDefaultNavigatorProposalSuppressed: Boolean
}
