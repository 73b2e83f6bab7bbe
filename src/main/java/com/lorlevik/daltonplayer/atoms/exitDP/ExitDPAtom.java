package com.lorlevik.daltonplayer.atoms.exitDP;

/**
 *This Atom controls the ability to exit Dalton Player.
 */
class ExitDPAtom {
}
