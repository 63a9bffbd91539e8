package com.quaritix.electricalhandtools

/** One row of the tool list: its picture as "drawable://<resource id>" and its title. */
class Card(val imgURL: String, val title: String)
