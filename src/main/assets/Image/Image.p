
Image.png
format: RGBA8888
filter: Nearest,Nearest
repeat: none
background_game
  rotate: false
  xy: 750, 510
  size: 16, 16
  orig: 16, 16
  offset: 0, 0
  index: -1
background_main
  rotate: false
  xy: 732, 510
  size: 16, 16
  orig: 16, 16
  offset: 0, 0
  index: -1
button_best
  rotate: false
  xy: 404, 438
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
button_cancel
  rotate: false
  xy: 808, 366
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
button_level0
  rotate: false
  xy: 786, 294
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
button_level1
  rotate: false
  xy: 0, 366
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
button_level2
  rotate: false
  xy: 202, 366
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
button_menu
  rotate: false
  xy: 202, 438
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
button_next
  rotate: false
  xy: 0, 438
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
button_ok
  rotate: false
  xy: 606, 366
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
button_rank
  rotate: false
  xy: 404, 366
  size: 200, 70
  orig: 200, 70
  offset: 0, 0
  index: -1
check_music_off
  rotate: false
  xy: 366, 510
  size: 120, 60
  orig: 120, 60
  offset: 0, 0
  index: -1
check_music_on
  rotate: false
  xy: 244, 510
  size: 120, 60
  orig: 120, 60
  offset: 0, 0
  index: -1
check_sound_off
  rotate: false
  xy: 122, 510
  size: 120, 60
  orig: 120, 60
  offset: 0, 0
  index: -1
check_sound_on
  rotate: false
  xy: 0, 510
  size: 120, 60
  orig: 120, 60
  offset: 0, 0
  index: -1
check_undo_off
  rotate: false
  xy: 610, 510
  size: 120, 60
  orig: 120, 60
  offset: 0, 0
  index: -1
check_undo_on
  rotate: false
  xy: 488, 510
  size: 120, 60
  orig: 120, 60
  offset: 0, 0
  index: -1
label_combo1
  rotate: false
  xy: 664, 0
  size: 260, 70
  orig: 260, 70
  offset: 0, 0
  index: -1
label_combo2
  rotate: false
  xy: 0, 222
  size: 260, 70
  orig: 260, 70
  offset: 0, 0
  index: -1
label_combo3
  rotate: false
  xy: 262, 222
  size: 260, 70
  orig: 260, 70
  offset: 0, 0
  index: -1
label_combo4
  rotate: false
  xy: 524, 222
  size: 260, 70
  orig: 260, 70
  offset: 0, 0
  index: -1
label_effect_lose
  rotate: false
  xy: 0, 294
  size: 260, 70
  orig: 260, 70
  offset: 0, 0
  index: -1
label_effect_nextlevel
  rotate: false
  xy: 524, 294
  size: 260, 70
  orig: 260, 70
  offset: 0, 0
  index: -1
label_pass_level
  rotate: false
  xy: 262, 294
  size: 260, 70
  orig: 260, 70
  offset: 0, 0
  index: -1
panel_pause
  rotate: false
  xy: 362, 0
  size: 300, 200
  orig: 300, 200
  offset: 0, 0
  index: -1
panel_score
  rotate: false
  xy: 0, 0
  size: 360, 220
  orig: 360, 220
  offset: 0, 0
  index: -1
s0
  rotate: false
  xy: 606, 438
  size: 64, 64
  orig: 64, 64
  offset: 0, 0
  index: -1
s1
  rotate: false
  xy: 672, 438
  size: 64, 64
  orig: 64, 64
  offset: 0, 0
  index: -1
s2
  rotate: false
  xy: 738, 438
  size: 64, 64
  orig: 64, 64
  offset: 0, 0
  index: -1
s3
  rotate: false
  xy: 804, 438
  size: 64, 64
  orig: 64, 64
  offset: 0, 0
  index: -1
s4
  rotate: false
  xy: 870, 438
  size: 64, 64
  orig: 64, 64
  offset: 0, 0
  index: -1
sk
  rotate: false
  xy: 936, 438
  size: 64, 64
  orig: 64, 64
  offset: 0, 0
  index: -1
