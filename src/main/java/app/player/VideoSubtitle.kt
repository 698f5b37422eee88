package app.player

import app.data.Video

/** The line the player's banners and info card show under a video's title: its channel, when known. */
internal val Video.subtitle: String?
    get() = channelName
