package ui.swipe
