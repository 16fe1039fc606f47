package com.dalrotia.mdp.dhpPage.dhptripcard

/** Follows the trip card's expand and collapse; the card keeps one, its callbacks come with the animation. */
interface MyAnimationListener
