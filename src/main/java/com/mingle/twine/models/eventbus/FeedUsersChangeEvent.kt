/*
 * Event object that carries the list of user ids for a feed change.
 */
package com.mingle.twine.models.eventbus

class FeedUsersChangeEvent(val userIds: List<Int>)
