/*
 * Declares an empty package-private class ParticipantList with no members.
 */
package com.lorlevik.daltonplayer.atomtemplates.remoteassistance.participantlist;

class ParticipantList
{
}
