package notifications

/** The application's notifications manager: held by DApplication for the life of the object graph. */
class NotificationsManager
