
Splash.png
format: RGBA8888
filter: Nearest,Nearest
repeat: none
background_splash
  rotate: false
  xy: 0, 0
  size: 480, 800
  orig: 480, 800
  offset: 0, 0
  index: -1
