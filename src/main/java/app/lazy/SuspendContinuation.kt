package app.lazy
