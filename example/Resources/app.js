// The example app script: it uses the app's modules and logs what they return.
var micvolume = require('com.pelsatia.micvolume');
var flurry = require('com.pelsatia.tiflurry');

flurry.setLogEnabled(true);
flurry.startSession('EXAMPLE_API_KEY');
flurry.setUserID('player-1');
flurry.setAge(30);
flurry.setGender(flurry.FEMALE);
flurry.setLatitude(52.37, 4.89, 10, 20);
flurry.logEvent('game_start', { level: 1 });
flurry.logEvent('round', true);
flurry.logPageView();

Ti.API.info('startRecorder: ' + micvolume.startRecorder());
Ti.API.info('averagePower: ' + micvolume.averagePower() + ', peakPower: ' + micvolume.peakPower());
Ti.API.info('power range: ' + micvolume.minPower() + ' to ' + micvolume.maxPower());

try {
	flurry.setUseHttps('true');
} catch (e) {
	Ti.API.info('setUseHttps refused a string: ' + e.message);
}

flurry.endTimedEvent('round');
flurry.onEndSession();

// The game: a scene with two sprites, moved by transforms on the frame loop.
var quabedor = require('com.googlecode.quabedor');
var window = Ti.UI.createWindow();
var game = quabedor.createGameView();
game.fps = 30;
game.color(0.1, 0.1, 0.2);
game.enableOnFpsEvent = true;
game.onFpsInterval = 15;

var scene = quabedor.createScene();
var player = quabedor.createSprite({ image: 'images/player.png', x: 10, y: 10, z: 1 });
var ball = quabedor.createSprite({ image: 'images/ball.png', x: 100, y: 40 });
Ti.API.info('player is ' + player.width + 'x' + player.height + ', ball is ' + ball.width + 'x' + ball.height);
// Particles: a burst of sparks that rise and fall for a second, and a vortex that turns for ever.
var sparks = quabedor.createParticles({ image: 'particles/sparks.pex', center: { x: 160, y: 200 }, z: 2 });
var vortex = quabedor.createParticles({ image: 'particles/vortex.pex', center: { x: 240, y: 120 } });
Ti.API.info('particles from ' + sparks.image + ' and ' + vortex.image + ', ' + sparks.width + 'x' + sparks.height + ' at ' + JSON.stringify(sparks.center));

// A sheet of 16x16 frames to animate, an atlas sheet showing a named frame, and a line of text.
var sheet = quabedor.createSpriteSheet({ image: 'images/sheet.png', width: 16, height: 16, x: 10, y: 80 });
var atlasSheet = quabedor.createSpriteSheet({ atlas: 'images/atlas.xml', x: 40, y: 80 });
atlasSheet.selectFrame('wide');
Ti.API.info('sheet has ' + sheet.frameCount + ' frames; atlas frame wide is ' + atlasSheet.width + 'x' + atlasSheet.height);
var label = quabedor.createTextSprite({ text: 'The Quiet Game', fontSize: 18, fontWeight: 'bold', x: 10, y: 120 });
Ti.API.info('text "' + label.text + '" measures ' + label.width + 'x' + label.height);

var move = quabedor.createTransform({ x: 100, y: 40, duration: 1000, easing: quabedor.ANIMATION_CURVE_CUBIC_OUT });
move.addEventListener('start', function(e) {
	Ti.API.info('move started');
});
move.addEventListener('complete', function(e) {
	Ti.API.info('move complete: player at ' + player.x + ', ' + player.y + ', collides with ball: ' + player.collidesWith(ball));
	Ti.API.info('map tile 0 animates, now gid ' + map.getTile(0).gid);
	Ti.API.info('sheet at frame ' + sheet.frame + ', animation finished: ' + sheet.isAnimationFinished());
	label.text = 'Score: 10';
	label.reload();
	Ti.API.info('text "' + label.text + '" measures ' + label.width + 'x' + label.height);
});

// A tile map of 4x2 tiles from a sheet with a border and margins, and a second tileset whose gids
// start at 8: tile 1 is flipped, tile 0 animates through four frames.
var map = quabedor.createMapSprite({ image: 'images/tiles.png', tileWidth: 16, tileHeight: 16, border: 1, margin: 2,
	width: 64, height: 32, x: 160, y: 200 });
map.setTilesets({ name: 'props', image: 'images/props.png', firstgid: 8, tileheight: 32 });
map.setTiles([0, 1, 2, 3], [4, 5, 8, 9]);
Ti.API.info('map: ' + map.tileCountX + 'x' + map.tileCountY + ' tiles of ' + map.tileWidth + 'x' + map.tileHeight +
	', ' + map.width + 'x' + map.height + ' px, tilesets ' + JSON.stringify(map.getTilesets()));
Ti.API.info('flipTile(1): ' + map.flipTile(1) + ', removeTile(5): ' + map.removeTile(5) + ', tiles ' + map.getTiles().join(','));
[quabedor.MAP_ISOMETRIC, quabedor.MAP_HEXAGONAL, quabedor.MAP_ORTHOGONAL].forEach(function(orientation) {
	map.orientation = orientation;
	var tile = map.getTile(5);
	Ti.API.info('orientation ' + orientation + ': tile 5 at ' + tile.x + ', ' + tile.y);
});
map.animate(0, [0, 1, 2, 3], 250, 0, -1);

game.addEventListener('onload', function(e) {
	Ti.API.info('game view ready: ' + e.width + 'x' + e.height + ', screen ' + JSON.stringify(game.screen));
	game.pushScene(scene);
	game.add(player);
	scene.add(ball);
	scene.add(sparks);
	scene.add(vortex);
	scene.add(map);
	scene.add(sheet);
	scene.add(atlasSheet);
	scene.add(label);
	game.start();
	player.transform(move);
	sheet.animate(0, sheet.frameCount, 100, 1);
});
game.addEventListener('onloadsprite', function(e) {
	Ti.API.info('loaded sprite ' + e.name);
});
// The microphone's level since the last reading, then the recorder stops at the second event.
var fpsEvents = 0;
game.addEventListener('onfps', function(e) {
	Ti.API.info('fps ' + Math.round(e.fps) + ', microphone level ' + micvolume.averagePower());
	if (++fpsEvents == 2) {
		micvolume.stopRecorder();
		Ti.API.info('averagePower after stopRecorder: ' + micvolume.averagePower());
	}
});

window.add(game);
window.open();
