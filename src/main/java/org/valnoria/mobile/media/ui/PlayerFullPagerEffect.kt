package org.valnoria.mobile.media.ui
